/*
 * Stand-in for Firebase Performance Monitoring's session (firebase-perf), which Maven Central
 * doesn't serve.
 */
package com.google.firebase.perf.session

class PerfSession(val sessionId: String)
