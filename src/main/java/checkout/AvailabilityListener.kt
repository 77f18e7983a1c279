package checkout

/** Receives the result of a payment method availability check. */
interface AvailabilityListener
