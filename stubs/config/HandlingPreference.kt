// Stands for the payment SDK's action handling method.
package config

enum class HandlingPreference { PREFER_NATIVE, PREFER_WEB }
