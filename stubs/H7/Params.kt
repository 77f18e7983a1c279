// Stands for the payment SDK's minified component params (params.ButtonParams, params.CommonParams) and the Valid validation.
package H7

typealias f_2 = params.CommonParams

typealias e_2 = params.ButtonParams

typealias q_2 = validation.Valid

/** A field value with its validation. */
class p_2(val a: Any?, val b: validation.Validation)
