/*
 * Extensions on OkHttp requests that decide whether a request targets given hosts or public and
 * hybrid endpoints, and rewrite matching requests with a supplied block.
 */
package com.norravia.common.network

import okhttp3.Request

fun Request.interceptHosts(hosts: List<String>, interceptBlock: Request.() -> Request): Request {
    val host = url.host
    // Plain substring match, so an entry matches any host that contains it anywhere.
    return if (hosts.any { host.contains(it) }) {
        this.interceptBlock()
    } else {
        this
    }
}

private val Request.isGet get() = method == "GET"

private val Request.isPost get() = method == "POST"

fun Request.isPublicEndpoint(publicGetEndpoints: List<String>, publicPostEndpoints: List<String>): Boolean =
    isPublicGet(publicGetEndpoints) || isPublicPost(publicPostEndpoints)

/**
 * Each entry is compiled as a regex and searched anywhere in the encoded path, so it needs anchors
 * to match a whole path.
 */
private fun Request.matchesAny(endpoints: List<String>): Boolean =
    endpoints.any { url.encodedPath.contains(it.toRegex()) }

fun Request.isPublicGet(publicEndpoints: List<String>): Boolean =
    isGet && matchesAny(endpoints = publicEndpoints)

fun Request.isPublicPost(publicEndpoints: List<String>): Boolean =
    isPost && matchesAny(endpoints = publicEndpoints)

fun Request.isHybridGet(hybridEndpoints: List<String>): Boolean =
    isGet && matchesAny(endpoints = hybridEndpoints)

/**
 * Unlike interceptHosts, hosts are regexes found anywhere in the host.
 */
fun Request.interceptByHost(hosts: List<Regex>, interceptBlock: Request.() -> Request): Request =
    if (hosts.any { it.containsMatchIn(url.host) }) this.interceptBlock() else this
