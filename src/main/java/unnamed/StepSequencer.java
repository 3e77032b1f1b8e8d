/*
 * Defines a step-sequencer device. The static factory runs base initialization and the
 * declarations, then completes the instance. Declaring parameters registers rate, tempo-sync,
 * shuffle, step count and re-trigger controls, plus a Step event. Each incoming event sets the
 * current step from the index it arrives with.
 */
package unnamed;

import com.drarovan.ramona.core.Asserts;

public class StepSequencer extends DeviceBase implements DeviceSpec {

    public static StepSequencer create() {
        final StepSequencer o = new StepSequencer();
        o.initialize();
        o.complete();
        assert Asserts.check(o.getState());
        return o;
    }

    protected StepSequencer() {
    }

    /**
     * Base initialization runs before applyDeclarations. create() then calls complete() and
     * asserts that getState() is true.
     */
    protected final void initialize() {
        super.initializeBase();
        applyDeclarations();
    }

    @Override
    protected void declareParameters() {

        final RealParameter rate = RealParameter.create("Rate",
            NumericRange.create(0.1, 20, 1.0, InterpolationMode.LOG10, InterpolationMode.LINEAR, ValueUnit.HERTZ));
        rate.setDescription(
            "Rate of this atom. Depending on the setting of Tempo-sync, this is either given as clocks/second (Hz) or clocks/beat.");

        // Tempo-sync and shuffle are plain toggles, and only shuffle gets a description.
        final ToggleParameter tempoSync = ToggleParameter.create("Tempo-sync");
        final ToggleParameter shuffle = ToggleParameter.create("Shuffle");
        shuffle.setDescription("Use the shuffle of transport.");

        final IntegerParameter stepCount = IntegerParameter.create("Step Count", IntegerRange.create(1, 16, 8));
        stepCount.setDescription("Number of steps used. Step output will always be below this value");

        final TriggerParameter retrigger = TriggerParameter.create("Re-trigger");
        retrigger.setDescription("Re-trigger the sequencer when an event comes in.");
        // Re-trigger defaults to true, while the two toggles keep whatever default ToggleParameter
        // gives them.
        retrigger.setDefaultValue(true);

        // Controls are added in this fixed order after all have been configured.
        addParameter(rate);
        addParameter(tempoSync);
        addParameter(shuffle);
        addParameter(stepCount);
        addParameter(retrigger);


        // Registered with addEvent rather than addParameter, so it is an event output, not a
        // control.
        final IntegerParameter step = IntegerParameter.create("Step");
        step.setEventDescription("Discrete event with step index.");
        addEvent(step);
    }

    @Override
    public void onEvent(final Event evt, final int index, final int rtOffset) {
        setStep(index);
    }
}
