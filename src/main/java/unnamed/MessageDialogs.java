package unnamed;

public class MessageDialogs {
}
