// Stands for Compose's pointer-hover-icon node (cursor in bounds, overrides descendants).
package candidates

open class CandidateNode(var eligible: Boolean, var preferred: Boolean)
