package io.mpos.shared.offline.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * An offline transaction as the offline store keeps it (one JSON document).
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class LocalOfflineTransactionDTO {
    public String identifier;
    public String amount;
    public String currency;
    public String status;
    public String created;
}
