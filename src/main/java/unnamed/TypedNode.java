/*
 * Holds a type given at construction and replaceable through setType, and always reports the AUDIO
 * category.
 */
package unnamed;

public abstract class TypedNode extends BaseItem
{

    public Category getCategory() { return Category.AUDIO; }

    TypedNode(Type t) {
        type = t;
    }

    public Type getType() {
        return type;
    }

    public void setType(Type t) {
        this.type = t;
    }

    private Type type;
}
