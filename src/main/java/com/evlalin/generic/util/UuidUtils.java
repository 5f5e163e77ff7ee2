/*
 * Collects the getId value of each item of a list, in list order, into a new ArrayList; an empty
 * list gives an empty result.
 */
package com.evlalin.generic.util;

import com.evlalin.generic.model.viewtype.IdHolder;

import java.util.ArrayList;
import java.util.List;

public class UuidUtils {
    public static <T extends IdHolder> ArrayList<String> getUuids(List<T> uuidItems) {
        ArrayList<String> uuids = new ArrayList<>();
        for (T idHolder : uuidItems) {
            uuids.add(idHolder.getId());
        }

        return uuids;
    }
}
