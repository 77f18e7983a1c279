// Stands for the client-side encryption's encoder.
package encoding

class Encoder
