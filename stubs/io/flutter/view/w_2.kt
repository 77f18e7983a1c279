// Stand-in for a Flutter embedding interface (minified name) with no member the code calls.
package io.flutter.view

interface w_2
