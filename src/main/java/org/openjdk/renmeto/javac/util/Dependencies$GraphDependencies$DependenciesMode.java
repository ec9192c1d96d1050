package org.openjdk.renmeto.javac.util;

/**
 * Three graph dependency modes, each holding its lowercase option string: source, class,
 * redundant.
 */
enum Dependencies$GraphDependencies$DependenciesMode {
        SOURCE("source"),
        CLASS("class"),
        REDUNDANT("redundant");

        final String opt;
        Dependencies$GraphDependencies$DependenciesMode(String opt) { this.opt = opt; }
    }
