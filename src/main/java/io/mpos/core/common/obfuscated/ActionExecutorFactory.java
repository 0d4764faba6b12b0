/*
 * Supplies an ActionExecutor on demand by asking the module's provideWorkflow for one, passing it
 * the workflow selector, gift card and refund delegator providers together with a transaction
 * fetched from its provider. get fetches a fresh transaction at each call and then delegates to
 * the static provideInstance, so callers that already hold a transaction can skip the factory
 * object. The static create builds the factory from the same five inputs. provideInstance passes
 * the module's result through Preconditions.checkNotNullFromProvides, so a null workflow fails at
 * creation time and not later at first use.
 */
package io.mpos.core.common.obfuscated;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.mpos.shared.transactions.DefaultTransaction;

import javax.inject.Provider;

public final class ActionExecutorFactory implements Factory<ActionExecutor> {
  private final TransactionWorkflowModule module;

  private final Provider<PaymentWorkflowSelector> workflowSelectorProvider;

  private final Provider<GiftCardPaymentWorkflow> giftCardWorkflowProvider;

  private final Provider<RefundWorkflowDelegator> refundDelegatorProvider;

  private final Provider<DefaultTransaction> transactionProvider;

  public ActionExecutorFactory(TransactionWorkflowModule module,
      Provider<PaymentWorkflowSelector> workflowSelectorProvider, Provider<GiftCardPaymentWorkflow> giftCardWorkflowProvider,
      Provider<RefundWorkflowDelegator> refundDelegatorProvider, Provider<DefaultTransaction> transactionProvider) {
    this.module = module;
    this.workflowSelectorProvider = workflowSelectorProvider;
    this.giftCardWorkflowProvider = giftCardWorkflowProvider;
    this.refundDelegatorProvider = refundDelegatorProvider;
    this.transactionProvider = transactionProvider;
  }

  @Override
  public ActionExecutor get() {
    // Only the transaction is resolved here; the other three providers pass through unresolved, so
    // the module decides whether and when each of them gets called.
    return provideInstance(module, workflowSelectorProvider, giftCardWorkflowProvider, refundDelegatorProvider, transactionProvider.get());
  }

  public static ActionExecutorFactory create(TransactionWorkflowModule module,
      Provider<PaymentWorkflowSelector> workflowSelectorProvider, Provider<GiftCardPaymentWorkflow> giftCardWorkflowProvider,
      Provider<RefundWorkflowDelegator> refundDelegatorProvider, Provider<DefaultTransaction> transactionProvider) {
    return new ActionExecutorFactory(module, workflowSelectorProvider, giftCardWorkflowProvider, refundDelegatorProvider, transactionProvider);
  }

  public static ActionExecutor provideInstance(TransactionWorkflowModule module,
      Provider<PaymentWorkflowSelector> workflowSelectorProvider, Provider<GiftCardPaymentWorkflow> giftCardWorkflowProvider,
      Provider<RefundWorkflowDelegator> refundDelegatorProvider, DefaultTransaction transaction) {
    // checkNotNullFromProvides throws a NullPointerException if provideWorkflow returns null, and
    // otherwise returns the same object unchanged.
    return Preconditions.checkNotNullFromProvides(module.provideWorkflow(workflowSelectorProvider, giftCardWorkflowProvider, refundDelegatorProvider, transaction));
  }
}
