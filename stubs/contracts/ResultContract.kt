// Stand-in for a merged AndroidX ActivityResultContract; kind picks the contract.
package contracts

data class ResultContract(val kind: Int)
