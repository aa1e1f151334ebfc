package com.lorvinix.common.android.vpn.config

/**
 * Keys and identifiers of the HS packet protocol.
 */
object KeyConfig {
    const val ClientVersion = 31
    const val deviceAndroid = 1
    /** The API server's RSA public key, X.509 DER in Base64. */
    const val newPubkey = "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAnAJbpxcgNJfTvcxiH24QBErSvru262UUkS9zIif6WRGNcYyzSD3zj86VWz3sp+5tJsi85WSJJtqeC5h3VwzfRMqzv0GSdIsvOCYSPgHWB7KmPhp1kpNaeSgtixcSPKjslzM9AwVPts3Pw4YB61V9vseKH5hfgHX+JZBA5uzSWNvQ+uXT1M+d9QTulkwXmXXafjdQuHyO9KtDvaenAAkGy4uHTN+psKqXa9Hm2I5lNMSrJWdbCXbGk+9YDb3fcLq2mgbZSOssF611zzaUN+YSxakdqYgqsQokDUMNfjiWIqAj4yY1asPaQlAv8yYzReGGLHYraLvdv7RCVuBYAH1GKQIDAQAB"
}
