package app.model

/** The model the app registers with its model factory. */
class RegisteredModel
