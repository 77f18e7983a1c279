// Stand-in for AndroidX Activity Result's launcher: the contract and callback it was registered with.
package androidx.activity.result

class ActivityResultLauncher(val contract: Any, val callback: Any)
