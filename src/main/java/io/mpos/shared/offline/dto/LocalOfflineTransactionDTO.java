package io.mpos.shared.offline.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * An offline transaction as the offline store keeps it (one JSON document). Enums by name.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class LocalOfflineTransactionDTO {
    public String identifier;
    public String sessionIdentifier;
    public String amount;
    public String currency;
    public String type;
    public String workflow;
    public String subject;
    public String customIdentifier;
    public String status;
    public String statusDetailsCode;
    public String scheme;
    public String source;
}
