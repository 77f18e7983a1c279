// Stands for the card-encryption library's EncryptedCard (the encrypted card fields).
package cards

class EncryptedCard(val cardNumber: String?, val securityCode: String?, val expiryMonth: String?, val expiryYear: String?)
