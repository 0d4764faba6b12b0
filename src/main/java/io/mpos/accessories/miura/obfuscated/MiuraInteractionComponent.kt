/*
 * Runs interaction requests on a Miura reader. Each ask or idle-screen request wraps the
 * accessory, its parameters and the listener in a component task, stores it as the current task
 * and starts it, so isBusy and abort act only on the most recently started task. displayText does
 * not use a task: it calls the accessory's display module directly and turns that module's success
 * or failure into the generic listener's callbacks.
 */
package io.mpos.accessories.miura.obfuscated

import io.mpos.accessories.components.AccessoryComponentType
import io.mpos.accessories.components.interaction.AskForCardDataListener
import io.mpos.accessories.components.interaction.AskForConfirmationListener
import io.mpos.accessories.components.interaction.AskForNumberListener
import io.mpos.accessories.components.interaction.GenericInteractionComponentListener
import io.mpos.accessories.components.interaction.InteractionComponent
import io.mpos.accessories.components.interaction.parameters.AskForCardDataParameters
import io.mpos.accessories.components.interaction.parameters.AskForConfirmationInteractionParameters
import io.mpos.accessories.components.interaction.parameters.AskForNumberInteractionParameters
import io.mpos.accessories.miura.MiuraPaymentAccessory
import io.mpos.shared.accessories.modules.listener.GenericOperationSuccessFailureListenerFactory.genericOperationSuccessFailureListener

/**
 * The Miura reader's screen and keypad: each request runs as one component task; busy and abort
 * refer to the last one started.
 */
class MiuraInteractionComponent(private val accessory: MiuraPaymentAccessory) : InteractionComponent {
    /**
     * Null until the first task-based request. A new request replaces it, and run does not abort
     * the task being replaced.
     */
    private var task: ComponentTask? = null

    override val type: AccessoryComponentType
        get() = AccessoryComponentType.INTERACTION

    /**
     * False before any task exists and when the latest task is idle. An earlier task that is still
     * working does not count.
     */
    override val isBusy: Boolean
        get() = task?.isBusy == true

    override fun abort() {
        task?.abort()
    }

    private fun run(newTask: ComponentTask) {
        // Assigned before start, so abort and isBusy already reach the new task while start is
        // still running.
        task = newTask
        newTask.start()
    }

    override fun askForCardDataWithParameters(parameters: AskForCardDataParameters, listener: AskForCardDataListener) =
        run(AskForCardDataComponent(accessory, parameters, listener))

    override fun askForConfirmation(parameters: AskForConfirmationInteractionParameters, listener: AskForConfirmationListener) =
        run(AskForConfirmationComponent(accessory, parameters, listener))

    override fun askForNumber(parameters: AskForNumberInteractionParameters, listener: AskForNumberListener) =
        run(AskForNumberComponent(accessory, parameters, listener))

    override fun displayIdleScreen(listener: GenericInteractionComponentListener) =
        run(DisplayIdleScreenComponent(accessory, listener))

    override fun displayText(lines: Array<String>, listener: GenericInteractionComponentListener) {
        // Leaves task untouched, so isBusy and abort do not see a text display that is in
        // progress.
        accessory.displayModule.displayText(lines, genericOperationSuccessFailureListener({ _, _ -> listener.success() }, { _, error -> listener.failure(error) }))
    }
}
