package unnamed;

public class TemplateFactory {
}
