/*
 * Defines a concrete event type named onset_occurrence, passing 1254 to the base definition and
 * using the prefix event. Its properties add not_engine on top of the inherited ones. Each schema
 * getter builds a fresh default model through its matching create method, so repeated calls return
 * new instances.
 */
package unnamed;

import com.drarovan.ramona.core.CoreBinding;
import java.util.List;

public class OnsetOccurrenceEvent extends AbstractEventDefinition {

    public OnsetOccurrenceEvent()
    {
        super("onset_occurrence", 1254);
    }

    @Override
    public void initialize()
    {
        // Takes its defaults from the shared registry instead of building them here.
        setDefaults(ServiceRegistry.defaults());
    }

    @Override
    protected void declareProperties(List event)
    {
        super.declareProperties(event);
        // Declared after the inherited properties, so it joins the set the base already filled.
        putProperty("not_engine", Boolean.TRUE);
    }

    @Override
    public void endDefinition()
    {
        super.endDefinition();
    }

    protected HeaderModel createHeaderModel()
    {
        return new HeaderModel();
    }

    @Override
    public boolean isAbstract()
    {
        return false;
    }

    @Override
    public String getPrefix()
    {
        return "event";
    }

    protected MetaModel createMeta()
    {
        return new MetaModel();
    }

    protected PresetModel createPreset()
    {
        return new PresetModel();
    }

    protected OptionsModel createOptions()
    {
        return new OptionsModel();
    }

    protected KeyMapModel createKeyMap()
    {
        return new KeyMapModel();
    }

    @Override
    protected PresetSchema getPreset()
    {
        return createPreset();
    }

    @Override
    protected OptionsSchema getOptions()
    {
        return createOptions();
    }

    @Override
    protected KeyMapSchema getKeyMap()
    {
        return createKeyMap();
    }

    @Override
    protected MetaSchema getMeta()
    {
        return createMeta();
    }

    @Override
    protected CoreBinding getHeader()
    {
        return createHeaderModel();
    }
}
