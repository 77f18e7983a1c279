// Stands for the payment SDK's minified issuer-list component data builder, which is builders.ComponentDataBuilder.
package gb

typealias o_2 = builders.ComponentDataBuilder
