/*
 * Converts the backend's response DTOs into SDK objects: transactions with their status details,
 * payment details and currency conversion, whitelisted readers, processing options and accessory
 * capabilities. It also packs Profiler entries into one metrics DTO. The class keeps no state, and
 * each public method builds new objects. Every string-to-enum mapping goes through the private
 * valueOf, so a null or unmatched name becomes the given fallback instead of throwing. A
 * transaction's conversion calls createPaymentDetailsFromDTO and createDccDetailsFromDTO only when
 * the DTO holds those parts.
 */
package io.mpos.shared.processors.payworks.services.response;

import io.mpos.paymentdetails.PaymentDetails;
import io.mpos.paymentdetails.PaymentDetailsScheme;
import io.mpos.paymentdetails.PaymentDetailsSource;
import io.mpos.shared.accessories.AdditionalAccessoryCapabilities;
import io.mpos.shared.helper.Profiler;
import io.mpos.shared.paymentdetails.DefaultPaymentDetails;
import io.mpos.shared.paymentdetails.IccInformation;
import io.mpos.shared.paymentdetails.PaymentDetailsIccWrapper;
import io.mpos.shared.processors.payworks.services.response.dto.BackendDccDTO;
import io.mpos.shared.processors.payworks.services.response.dto.BackendEmbeddedDTO;
import io.mpos.shared.processors.payworks.services.response.dto.BackendMetricsDTO;
import io.mpos.shared.processors.payworks.services.response.dto.BackendPaymentDetailsDTO;
import io.mpos.shared.processors.payworks.services.response.dto.BackendProcessingOptionsDTO;
import io.mpos.shared.processors.payworks.services.response.dto.BackendTransactionDTO;
import io.mpos.shared.processors.payworks.services.response.dto.BackendTransactionResponseDataDTO;
import io.mpos.shared.processors.payworks.services.response.dto.BackendWhitelistReaderDTO;
import io.mpos.shared.provider.ProcessingOptions;
import io.mpos.shared.provider.ProcessingOptionsContainer;
import io.mpos.shared.provider.WhitelistAccessory;
import io.mpos.shared.transactions.DefaultDccDetails;
import io.mpos.shared.transactions.DefaultTransaction;
import io.mpos.shared.transactions.DefaultTransactionStatusDetails;
import io.mpos.transactions.Currency;
import io.mpos.transactions.Transaction;
import io.mpos.transactions.TransactionStatus;
import io.mpos.transactions.TransactionStatusDetailsCodes;
import io.mpos.transactions.TransactionType;
import io.mpos.transactions.TransactionWorkflowType;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.UUID;

/**
 * Turns the backend's DTOs into the SDK's objects (transactions, payment details, whitelist,
 * processing options) and the profiler's marks into metrics. Names the SDK does not know become
 * UNKNOWN (or are left out).
 */
public class DTOConversionHelper {

    /**
     * Identifiers and the subject are copied as they are. Status details, payment details and
     * currency conversion are set only when the DTO has them; otherwise this method leaves them
     * unset.
     */
    public Transaction createTransactionFromBackendTransactionDTO(BackendTransactionDTO dto, BackendEmbeddedDTO embedded) {
        // An unmatched currency becomes Currency.UNKNOWN, but an unmatched or missing type becomes
        // null, because its fallback is null.
        DefaultTransaction transaction = new DefaultTransaction(dto.getAmount(), valueOf(Currency.class, dto.getCurrency(), Currency.UNKNOWN),
                valueOf(TransactionType.class, dto.getType(), null));
        transaction.setIdentifier(dto.getIdentifier());
        transaction.setSessionIdentifier(dto.getSessionIdentifier());
        transaction.setCustomIdentifier(dto.getCustomIdentifier());
        transaction.setSubject(dto.getSubject());
        // The workflow is always POS, whatever the backend sent, and the payment details below get
        // the same value.
        transaction.setWorkflow(TransactionWorkflowType.POS);
        // An unrecognised status string gives TransactionStatus.UNKNOWN instead of failing the
        // whole conversion.
        transaction.setStatus(valueOf(TransactionStatus.class, dto.getStatus(), TransactionStatus.UNKNOWN));
        if (dto.getStatusDetails() != null) {
            // The code is passed twice: mapped to the enum (null if no constant matches) and as
            // the raw string. A code the SDK lacks therefore still survives as text, next to the
            // message.
            transaction.setStatusDetails(new DefaultTransactionStatusDetails(
                    valueOf(TransactionStatusDetailsCodes.class, dto.getStatusDetails().getCode(), null), dto.getStatusDetails().getCode(), dto.getStatusDetails().getText()));
        }
        if (dto.getPaymentDetails() != null) {
            transaction.setPaymentDetails(createPaymentDetailsFromDTO(dto.getPaymentDetails(), TransactionWorkflowType.POS));
        }
        if (dto.getDcc() != null) {
            transaction.setDccDetails(createDccDetailsFromDTO(dto.getDcc()));
        }
        return transaction;
    }

    public Transaction createTransactionFromBackendTransactionResponseDataDTO(BackendTransactionResponseDataDTO data) {
        return createTransactionFromBackendTransactionResponseDataDTO(data, null);
    }

    public Transaction createTransactionFromBackendTransactionResponseDataDTO(BackendTransactionResponseDataDTO data, BackendEmbeddedDTO embedded) {
        // A response without a transaction gives null, not an exception. The one-argument overload
        // above passes a null embedded object.
        return data.getTransaction() == null ? null : createTransactionFromBackendTransactionDTO(data.getTransaction(), embedded);
    }

    public List<Transaction> createTransactionListFromBackendTransactionListDTO(List<BackendTransactionDTO> dtos, BackendEmbeddedDTO embedded) {
        List<Transaction> transactions = new ArrayList<>();
        // Keeps the backend's order, with one transaction per DTO. A null list throws
        // NullPointerException when the loop starts.
        for (BackendTransactionDTO dto : dtos) transactions.add(createTransactionFromBackendTransactionDTO(dto, embedded));
        return transactions;
    }

    /**
     * Only the scheme, the source and the two masked values are taken from the DTO. The masked
     * account number and track 2 always go into an IccInformation stored through
     * PaymentDetailsIccWrapper, whatever the source is, so they must be read back through that
     * wrapper.
     */
    public PaymentDetails createPaymentDetailsFromDTO(BackendPaymentDetailsDTO dto, TransactionWorkflowType workflowType) {
        DefaultPaymentDetails details = new DefaultPaymentDetails();
        details.setScheme(valueOf(PaymentDetailsScheme.class, dto.getScheme(), PaymentDetailsScheme.UNKNOWN));
        details.setSource(valueOf(PaymentDetailsSource.class, dto.getSource(), PaymentDetailsSource.UNKNOWN));
        details.setWorkflowType(workflowType);
        IccInformation iccInformation = new IccInformation();
        iccInformation.setMaskedAccountNumber(dto.getMaskedAccount());
        iccInformation.setMaskedTrack2(dto.getMaskedTrack2());
        new PaymentDetailsIccWrapper(details).setIccInformation(iccInformation);
        return details;
    }

    /**
     * Copies the rate, the converted amount and the markup as they are. A converted currency name
     * with no matching Currency constant becomes Currency.UNKNOWN.
     */
    private DefaultDccDetails createDccDetailsFromDTO(BackendDccDTO dto) {
        DefaultDccDetails details = new DefaultDccDetails();
        details.setRate(dto.getRate());
        details.setConvertedAmount(dto.getConvertedAmount());
        details.setConvertedCurrency(valueOf(Currency.class, dto.getConvertedCurrency(), Currency.UNKNOWN));
        details.setMarkup(dto.getMarkup());
        return details;
    }

    public Set<WhitelistAccessory> createWhitelistAccessoriesFromBackendWhitelistReadersDTO(List<BackendWhitelistReaderDTO> readers) {
        // LinkedHashSet keeps the backend's order and does not add a reader that equals one
        // already added, by WhitelistAccessory's equals. A null list gives an empty set, not null.
        Set<WhitelistAccessory> accessories = new LinkedHashSet<>();
        if (readers == null) return accessories;
        for (BackendWhitelistReaderDTO reader : readers) {
            accessories.add(new WhitelistAccessory(reader.getModel(), reader.getSoftwareVersion(), reader.getFirmwareVersion(), reader.getConfigurationVersion()));
        }
        return accessories;
    }

    public ProcessingOptionsContainer createProcessingOptionsFromProcessingOptionsDTO(BackendProcessingOptionsDTO dto) {
        // Both sets start empty, so a null DTO gives a container with no behaviors and no
        // features. Names that do not match a constant exactly are dropped, and EnumSet collapses
        // repeats; e.g. ["A", "a", "A"], where only A is a constant, gives {A}. A non-null DTO
        // must return non-null lists, or the loops throw NullPointerException.
        EnumSet<ProcessingOptions.Behavior> behaviors = EnumSet.noneOf(ProcessingOptions.Behavior.class);
        EnumSet<ProcessingOptions.Feature> features = EnumSet.noneOf(ProcessingOptions.Feature.class);
        if (dto != null) {
            for (String name : dto.getBehaviors()) {
                ProcessingOptions.Behavior behavior = valueOf(ProcessingOptions.Behavior.class, name, null);
                if (behavior != null) behaviors.add(behavior);
            }
            for (String name : dto.getFeatures()) {
                ProcessingOptions.Feature feature = valueOf(ProcessingOptions.Feature.class, name, null);
                if (feature != null) features.add(feature);
            }
        }
        return new ProcessingOptionsContainer(behaviors, features);
    }

    public AdditionalAccessoryCapabilities createAdditionalAccessoryCapabilitiesFromResponseEmbeddedDTO(BackendEmbeddedDTO embedded) {
        // A missing embedded object counts as no signature on the receipt.
        return new AdditionalAccessoryCapabilities(embedded != null && embedded.isSignatureOnReceipt());
    }

    /** The profiler's marks so far, as one metrics upload. */
    public BackendMetricsDTO createBackendMetricsDTO(Profiler profiler) {
        BackendMetricsDTO metrics = new BackendMetricsDTO();
        // Each call gets a random identifier, so two uploads built from the same profiler still
        // differ.
        metrics.setIdentifier(UUID.randomUUID().toString());
        // The pattern ends in a literal 'Z', so the formatter must be set to UTC; left in local
        // time, the stamp would wrongly claim UTC. A new formatter per call means no
        // SimpleDateFormat, which is not thread-safe, is shared.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        metrics.setCreatedAt(format.format(new Date()));
        // Adds one new map per profiler entry, in the order getEntries returns them. The category
        // is stored as its enum name and the time as the entry's millisecond value.
        for (Profiler.Entry entry : profiler.getEntries()) {
            Map<String, Object> measurement = new HashMap<>();
            measurement.put("category", entry.getCategory().name());
            measurement.put("mark", entry.getMark());
            measurement.put("message", entry.getMessage());
            measurement.put("time", entry.getTimeMillis());
            metrics.getMeasurements().add(measurement);
        }
        return metrics;
    }

    /**
     * Enum.valueOf matches names exactly, case included, and throws IllegalArgumentException for
     * any other string; the catch turns that into the fallback. A null name is checked first,
     * because Enum.valueOf would throw NullPointerException on it. E.g. with PaymentDetailsScheme,
     * "VISA" gives VISA, while "Visa" gives the fallback.
     */
    private static <E extends Enum<E>> E valueOf(Class<E> type, String name, E otherwise) {
        try {
            return name == null ? otherwise : Enum.valueOf(type, name);
        } catch (IllegalArgumentException e) {
            return otherwise;
        }
    }
}
