/*
 * Marker interface that extends PropertySource and adds no members.
 */
package unnamed;

public interface PropertiesProvider extends PropertySource{

}
