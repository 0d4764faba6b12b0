package io.mpos.core.common.obfuscated;

/**
 * The accessory workflows' factories in one bundle, as the provider's dependency graph hands them
 * on: the offline update check, the update check, the update, the authentication and the update
 * status.
 */
public class SignatureWorkflowImpl {
    private final PaymentAccessoryPresenterFactory presenterFactory;
    private final AccessoryComponentFactory componentFactory;
    private final TransactionProcessorFactory processorFactory;
    private final PaymentWorkflowFactory workflowFactory;
    private final PaymentAccessoryHandlerFactory handlerFactory;

    public SignatureWorkflowImpl(PaymentAccessoryPresenterFactory presenterFactory, AccessoryComponentFactory componentFactory,
                                 TransactionProcessorFactory processorFactory, PaymentWorkflowFactory workflowFactory,
                                 PaymentAccessoryHandlerFactory handlerFactory) {
        this.presenterFactory = presenterFactory;
        this.componentFactory = componentFactory;
        this.processorFactory = processorFactory;
        this.workflowFactory = workflowFactory;
        this.handlerFactory = handlerFactory;
    }
}
