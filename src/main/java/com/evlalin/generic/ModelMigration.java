/*
 * Upgrades an on-disk Realm schema one version at a time. Each block handles exactly one starting
 * version and increments oldVersion, so later blocks run in the same call. For example, a
 * version-2 file passes through the blocks for 2, 3 and 4 and ends at version 5, the schema
 * version set in GenericApp.
 */
package com.evlalin.generic;

import io.realm.DynamicRealm;
import io.realm.FieldAttribute;
import io.realm.RealmMigration;
import io.realm.RealmObjectSchema;
import io.realm.RealmSchema;

public class ModelMigration implements RealmMigration {
    @Override
    public void migrate(DynamicRealm realm, long oldVersion, long newVersion) {
        RealmSchema schema = realm.getSchema();

        // Version 1 to 2 adds a boolean locked field to both User and Member.
        if (oldVersion == 1) {
            RealmObjectSchema user = schema.get("User");
            user.addField("locked", boolean.class);

            RealmObjectSchema member = schema.get("Member");
            member.addField("locked", boolean.class);

            // Without this increment the following blocks would not run, and the schema would stop
            // short of version 5.
            oldVersion++;
        }

        // Migrate from version 2: add the TableEntry table
        if (oldVersion == 2) {
            // Create a scheme
            RealmObjectSchema tableEntryScheme = schema.create("TableEntry");
            // id is the primary key. The Integer columns marked REQUIRED reject null, while
            // teamName stays nullable.
            tableEntryScheme.addField("id", String.class, FieldAttribute.PRIMARY_KEY);
            tableEntryScheme.addField("goalDifference", Integer.class, FieldAttribute.REQUIRED);
            tableEntryScheme.addField("goalsAgainst", Integer.class, FieldAttribute.REQUIRED);
            tableEntryScheme.addField("goalsFor", Integer.class, FieldAttribute.REQUIRED);
            tableEntryScheme.addField("lost", Integer.class, FieldAttribute.REQUIRED);
            tableEntryScheme.addField("played", Integer.class, FieldAttribute.REQUIRED);
            tableEntryScheme.addField("points", Integer.class, FieldAttribute.REQUIRED);
            tableEntryScheme.addField("position", Integer.class, FieldAttribute.REQUIRED);
            tableEntryScheme.addField("teamName", String.class);
            tableEntryScheme.addField("tied", Integer.class, FieldAttribute.REQUIRED);
            tableEntryScheme.addField("won", Integer.class, FieldAttribute.REQUIRED);
            // Links each entry to the existing ImageSet schema, so ImageSet must already be
            // present in the file being migrated.
            tableEntryScheme.addRealmObjectField("teamImage", schema.get("ImageSet"));
            oldVersion++;
        }

        // Migrate from 3; add inactive field
        if (oldVersion == 3) {
            // Version 3 to 4 adds a boolean inactive field to both Member and User.
            RealmObjectSchema member = schema.get("Member");
            member.addField("inactive", boolean.class);

            RealmObjectSchema user = schema.get("User");
            user.addField("inactive", boolean.class);

            oldVersion++;
        }

        // Migrate from 4; remove inactive field from user
        if (oldVersion == 4) {
            // Version 4 to 5 drops inactive from User only, so Member keeps the column added in
            // the previous step.
            RealmObjectSchema user = schema.get("User");
            user.removeField("inactive");

            oldVersion++;
        }
    }
}
