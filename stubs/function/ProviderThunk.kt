// Stands for the minified zero-argument function interface (kotlin Function0).
package function

interface ProviderThunk : () -> Any?
