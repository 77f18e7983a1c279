// Stands for the gift-card component's input data.
package giftcardinput

class GiftCardInputData {
    var cardNumber = ""
}
