package unnamed;

import com.drarovan.ramona.core.AutomationTarget;
import com.drarovan.ramona.core.BooleanEditor;
import com.drarovan.ramona.core.BooleanValue;
import com.drarovan.ramona.core.BooleanValueHandle;
import com.drarovan.ramona.core.ChannelValue;
import com.drarovan.ramona.core.CoreBinding;
import com.drarovan.ramona.core.DoubleValue;
import com.drarovan.ramona.core.IntState;
import com.drarovan.ramona.core.IntValue;
import com.drarovan.ramona.core.ListValue;
import com.drarovan.ramona.core.LongValue;
import com.drarovan.ramona.core.MixerSlot;
import com.drarovan.ramona.core.ObjectState;
import com.drarovan.ramona.core.ObjectValue;
import com.drarovan.ramona.core.StringState;
import com.drarovan.ramona.core.StringValue;
import com.drarovan.ramona.core.TextEditor;
import com.drarovan.ramona.core.ValueDescriptor;
import com.drarovan.ramona.core.XLine;

/**
 * A field of a generated object as a value that views can read, set and follow; the object hands
 * it out under the value view its descriptor asks for.
 */
public final class FieldHandle extends com.drarovan.ramona.core.Property
    implements BooleanValue, BooleanValueHandle, BooleanEditor, TextEditor, ObjectState, ObjectValue, ListValue, MixerSlot, ChannelValue, AutomationTarget, IntValue, LongValue, DoubleValue, StringValue, IntState, StringState, XLine {
    /**
     * All behavior comes from Property; the interfaces let one handle be passed wherever any of
     * these value views is expected.
     */
    public FieldHandle(CoreBinding owner, ValueDescriptor field) {
        super(owner, field);
    }
}
