package com.evlalin.utilities;

import android.text.Editable;
import android.text.Html;

import org.xml.sax.XMLReader;

import java.util.ArrayDeque;
import java.util.Deque;

/**
 * Handles the list tags that Html.fromHtml leaves to a tag handler (ul, ol and li; newer Android
 * versions handle ul and li themselves): each item on its own line, with a bullet in an unordered
 * list and its number in an ordered one, indented by nesting depth.
 */
public class HtmlHandler implements Html.TagHandler {

    private static final int UNORDERED = -1;

    /**
     * One entry per open list: UNORDERED, or the number of items so far of an ordered list.
     */
    private final Deque<Integer> lists = new ArrayDeque<>();

    @Override
    public void handleTag(boolean opening, String tag, Editable output, XMLReader xmlReader) {
        if ("ul".equalsIgnoreCase(tag) || "ol".equalsIgnoreCase(tag)) {
            if (opening) {
                lists.push("ol".equalsIgnoreCase(tag) ? 0 : UNORDERED);
            } else if (!lists.isEmpty()) {
                lists.pop();
            }
            ensureNewLine(output);
        } else if ("li".equalsIgnoreCase(tag)) {
            ensureNewLine(output);
            if (opening) {
                for (int i = 1; i < lists.size(); i++) {
                    output.append("    ");
                }
                if (lists.isEmpty() || lists.peek() == UNORDERED) {
                    output.append("\u2022 ");
                } else {
                    int number = lists.pop() + 1;
                    lists.push(number);
                    output.append(String.valueOf(number)).append(". ");
                }
            }
        }
    }

    private static void ensureNewLine(Editable output) {
        if (output.length() > 0 && output.charAt(output.length() - 1) != '\n') {
            output.append('\n');
        }
    }
}
