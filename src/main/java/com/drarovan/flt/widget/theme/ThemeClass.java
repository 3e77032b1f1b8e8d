package com.drarovan.flt.widget.theme;

import com.drarovan.ramona.core.CoreBinding;

import java.util.List;
import java.util.function.Supplier;

import unnamed.ClassDescriptor;
import unnamed.Property;

/**
 * The class descriptor of a theme section (PackageTheme, VersionConflictTheme...): it declares the
 * section's property descriptors in order and creates its objects.
 */
public final class ThemeClass extends ClassDescriptor
{
    private final Supplier<? extends CoreBinding> instances;
    private final Supplier<? extends Property>[] members;

    @SafeVarargs
    public ThemeClass(final String name, final Supplier<? extends CoreBinding> instances,
            final Supplier<? extends Property>... members)
    {
        super(name, 0);
        this.instances = instances;
        this.members = members;
    }

    @Override
    protected void declareProperties(final List list)
    {
        super.declareProperties(list);
        // Properties come after the super class's, in the order the suppliers were passed, and
        // each supplier is called once per declaration.
        for (final Supplier<? extends Property> member : members)
            addProperty(member.get(), list);
    }

    /** A class without a factory (the colour swatches) has no objects of its own. */
    @Override
    public boolean isAbstract()
    {
        return instances == null;
    }

    @Override
    protected CoreBinding createBinding()
    {
        // This calls the factory, so it works only on non-abstract classes; a class with a null
        // factory fails here.
        return instances.get();
    }
}
