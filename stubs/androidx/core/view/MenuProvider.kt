// Stand-in for AndroidX Core's MenuProvider.
package androidx.core.view

interface MenuProvider
