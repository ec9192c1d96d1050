package org.openjdk.renmeto.javac.util;

/**
 * Tags a completion node as SOURCE or CLASS, each holding a dotStyle string, solid or dotted
 * respectively.
 */
enum Dependencies$GraphDependencies$CompletionNode$Kind {
        SOURCE("solid"),
        CLASS("dotted");

        Dependencies$GraphDependencies$CompletionNode$Kind(String dotStyle) {
            this.dotStyle = dotStyle;
        }

        final String dotStyle;
    }
