/*
 * Stand-in for the command-line parser library of the same name, which no package registry here
 * serves. Only what FloatMainApplication.main calls: boolean and string options by long name
 * ("--name", "--name value", "--name=value") or short name ("-c value"), "--" ending the options,
 * and the arguments left over.
 */
package jargs.gnu;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CmdLineParser {

    /** An option the parser knows; a boolean option takes no value. */
    public static class Option {
        private Option(Character shortForm, String longForm, boolean wantsValue) {
            this.shortForm = shortForm;
            this.longForm = longForm;
            this.wantsValue = wantsValue;
        }

        private final Character shortForm;
        private final String longForm;
        private final boolean wantsValue;
    }

    /** Thrown by parse for an unknown option or an option that lacks its value. */
    public static class OptionException extends Exception {
        OptionException(String message) {
            super(message);
        }
    }

    public Option addBooleanOption(String longForm) {
        return add(new Option(null, longForm, false));
    }

    public Option addStringOption(String longForm) {
        return add(new Option(null, longForm, true));
    }

    public Option addStringOption(char shortForm, String longForm) {
        return add(new Option(shortForm, longForm, true));
    }

    private Option add(Option option) {
        byName.put("--" + option.longForm, option);
        if (option.shortForm != null) {
            byName.put("-" + option.shortForm, option);
        }
        return option;
    }

    public void parse(String[] args) throws OptionException {
        values.clear();
        remaining.clear();
        for (int i = 0; i < args.length; i++) {
            String arg = args[i];
            if (arg.equals("--")) {
                for (i++; i < args.length; i++) {
                    remaining.add(args[i]);
                }
                break;
            }
            if (!arg.startsWith("-") || arg.equals("-")) {
                remaining.add(arg);
                continue;
            }
            String name = arg;
            String value = null;
            int equals = arg.indexOf('=');
            if (arg.startsWith("--") && equals > 0) {
                name = arg.substring(0, equals);
                value = arg.substring(equals + 1);
            }
            Option option = byName.get(name);
            if (option == null) {
                // An unknown option throws a plain OptionException here, where the library throws
                // its UnknownOptionException subclass; a catch of OptionException sees both alike.
                throw new OptionException("Unknown option '" + name + "'");
            }
            if (!option.wantsValue) {
                values.put(option, Boolean.TRUE);
                continue;
            }
            if (value == null) {
                if (i + 1 >= args.length) {
                    throw new OptionException("Option '" + name + "' needs a value");
                }
                value = args[++i];
            }
            values.put(option, value);
        }
    }

    /** The option's value: Boolean.TRUE for a boolean option given, a String, or null when absent. */
    public Object getOptionValue(Option option) {
        return values.get(option);
    }

    public String[] getRemainingArgs() {
        return remaining.toArray(new String[0]);
    }

    private final Map<String, Option> byName = new HashMap<>();
    private final Map<Option, Object> values = new HashMap<>();
    private final List<String> remaining = new ArrayList<>();
}
