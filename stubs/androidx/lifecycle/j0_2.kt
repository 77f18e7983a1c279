// Stand-in for an AndroidX Lifecycle class (minified name) built with no arguments.
package androidx.lifecycle

class j0_2
