/*
 * Builds FieldMessage values through chained setters, adders and clear methods, each returning
 * this builder. Every mutator first checks the inherited isBuilt flag. When the flag is set,
 * copyOnWrite runs and the flag drops to false, and then the change goes to a static FieldMessage
 * method that edits instance. Readers such as getId, getTag and the list getters go straight to
 * instance and never touch isBuilt. The builder starts from FieldMessage's default instance and
 * does not keep its accessor argument.
 */
package app.measurement.internal;

import java.util.Collections;
import java.util.List;
import java.util.Objects;

public final class FieldBuilder extends MessageBuilder<FieldMessage, FieldBuilder> {

    /**
     * The accessor is ignored, so every new FieldBuilder begins from the same
     * FieldMessage.getDefaultInstance() state.
     */
    public FieldBuilder(FieldAccessor accessor) {
        super(FieldMessage.getDefaultInstance());
    }

    /**
     * Every mutator below follows this pattern. When isBuilt is true, copyOnWrite runs and the
     * flag is cleared, so a run of setters after a build triggers only one copy. The edit itself
     * is done by FieldMessage.addAllValues on instance.
     */
    public final FieldBuilder addAllValues(Iterable<? extends Integer> values) {
        if (isBuilt) {
            // Runs before the FieldMessage call, so the edit happens only after copyOnWrite has
            // finished.
            copyOnWrite();
            // Clearing the flag here keeps later mutators from calling copyOnWrite again until the
            // next build sets it.
            isBuilt = false;
        }
        FieldMessage.addAllValues(instance, values);
        return this;
    }

    public final FieldBuilder setLabel(String tag) {
        if (isBuilt) {
            copyOnWrite();
            isBuilt = false;
        }
        FieldMessage.setLabel(instance, tag);
        return this;
    }

    /**
     * Returns a SubItem by index, unlike getItemAt, which returns an Item. No copy is made and
     * isBuilt stays as it is.
     */
    public final SubItem getItem(int index) {
        return instance.getItem(index);
    }

    /**
     * The result is a read-only view, so add, set or remove on it throws
     * UnsupportedOperationException. Changes go through addSubItem, addBuiltSubItem,
     * addAllSubItems or setSubItem.
     */
    public final List<SubItem> getSubItemsList() {
        return Collections.unmodifiableList(((FieldMessage) instance).getSubItemsList());
    }

    public final int getSubItemCount() {
        return instance.getSubItemCount();
    }

    public final FieldBuilder setFlags(int flags) {
        if (isBuilt) {
            copyOnWrite();
            isBuilt = false;
        }
        FieldMessage.setFlags(instance, flags);
        return this;
    }

    public final FieldBuilder setDuration(long length) {
        if (isBuilt) {
            copyOnWrite();
            isBuilt = false;
        }
        FieldMessage.setDuration(instance, length);
        return this;
    }

    public final FieldBuilder setVersion(String version) {
        if (isBuilt) {
            copyOnWrite();
            isBuilt = false;
        }
        FieldMessage.setVersion(instance, version);
        return this;
    }

    /**
     * Getters like this one skip the isBuilt check, so reading after a build leaves the flag set
     * and copies nothing.
     */
    public final long getId() {
        return instance.getId();
    }

    public final FieldBuilder setPriority(int priority) {
        if (isBuilt) {
            copyOnWrite();
            isBuilt = false;
        }
        FieldMessage.setPriority(instance, priority);
        return this;
    }

    public final FieldBuilder setEndTime(long end) {
        if (isBuilt) {
            copyOnWrite();
            isBuilt = false;
        }
        FieldMessage.setEndTime(instance, end);
        return this;
    }

    public final FieldBuilder setTag(String tag) {
        if (isBuilt) {
            copyOnWrite();
            isBuilt = false;
        }
        FieldMessage.setTag(instance, tag);
        return this;
    }

    public final long getStartTime() {
        return instance.getStartTime();
    }

    public final FieldBuilder setNumParams(int numParams) {
        if (isBuilt) {
            copyOnWrite();
            isBuilt = false;
        }
        FieldMessage.setNumParams(instance, numParams);
        return this;
    }

    public final FieldBuilder setDomain(String domain) {
        if (isBuilt) {
            copyOnWrite();
            isBuilt = false;
        }
        FieldMessage.setDomain(instance, domain);
        return this;
    }

    /**
     * Like the other clear methods it takes no argument; the value the field falls back to is
     * decided by FieldMessage.clearVersion.
     */
    public final FieldBuilder clearVersion() {
        if (isBuilt) {
            copyOnWrite();
            isBuilt = false;
        }
        FieldMessage.clearVersion(instance);
        return this;
    }

    public final FieldBuilder setApiType(int i) {
        if (isBuilt) {
            copyOnWrite();
            isBuilt = false;
        }
        FieldMessage.setApiType(instance, i);
        return this;
    }

    public final FieldBuilder setId(long id) {
        if (isBuilt) {
            copyOnWrite();
            isBuilt = false;
        }
        FieldMessage.setId(instance, id);
        return this;
    }

    public final FieldBuilder setOrigin(String origin) {
        if (isBuilt) {
            copyOnWrite();
            isBuilt = false;
        }
        FieldMessage.setOrigin(instance, origin);
        return this;
    }

    public final FieldBuilder clearFlags() {
        if (isBuilt) {
            copyOnWrite();
            isBuilt = false;
        }
        FieldMessage.clearFlags(instance);
        return this;
    }

    public final FieldBuilder setSize(long size) {
        if (isBuilt) {
            copyOnWrite();
            isBuilt = false;
        }
        FieldMessage.setSize(instance, size);
        return this;
    }

    public final FieldBuilder setPath(String path) {
        if (isBuilt) {
            copyOnWrite();
            isBuilt = false;
        }
        FieldMessage.setPath(instance, path);
        return this;
    }

    public final FieldBuilder setLimit(long limit) {
        if (isBuilt) {
            copyOnWrite();
            isBuilt = false;
        }
        FieldMessage.setLimit(instance, limit);
        return this;
    }

    public final FieldBuilder setHost(String host) {
        if (isBuilt) {
            copyOnWrite();
            isBuilt = false;
        }
        FieldMessage.setHost(instance, host);
        return this;
    }

    public final String getTitle() {
        return instance.getTitle();
    }

    public final FieldBuilder setOffset(long offset) {
        if (isBuilt) {
            copyOnWrite();
            isBuilt = false;
        }
        FieldMessage.setOffset(instance, offset);
        return this;
    }

    public final FieldBuilder setAlias(String alias) {
        if (isBuilt) {
            copyOnWrite();
            isBuilt = false;
        }
        FieldMessage.setAlias(instance, alias);
        return this;
    }

    public final FieldBuilder setQuery(String query) {
        if (isBuilt) {
            copyOnWrite();
            isBuilt = false;
        }
        FieldMessage.setQuery(instance, query);
        return this;
    }

    public final FieldBuilder clearItems() {
        if (isBuilt) {
            copyOnWrite();
            isBuilt = false;
        }
        FieldMessage.clearItems(instance);
        return this;
    }

    public final FieldBuilder setLocale(String locale) {
        if (isBuilt) {
            copyOnWrite();
            isBuilt = false;
        }
        FieldMessage.setLocale(instance, locale);
        return this;
    }

    /**
     * item.build() is evaluated only after copyOnWrite has run. If item is null, the
     * NullPointerException comes with isBuilt already cleared and nothing stored at index.
     */
    public final FieldBuilder setItem(int index, ItemBuilder item) {
        if (isBuilt) {
            copyOnWrite();
            isBuilt = false;
        }
        // The cast fails with ClassCastException if build() returns something that is not an Item.
        FieldMessage.setItem(instance, index, (Item) item.build());
        return this;
    }

    public final FieldBuilder clearPriority() {
        if (isBuilt) {
            copyOnWrite();
            isBuilt = false;
        }
        FieldMessage.clearPriority(instance);
        return this;
    }

    /**
     * Takes an already built SubItem, unlike setItem, which builds from an ItemBuilder.
     */
    public final FieldBuilder setSubItem(int index, SubItem subItem) {
        if (isBuilt) {
            copyOnWrite();
            isBuilt = false;
        }
        FieldMessage.setSubItem(instance, index, subItem);
        return this;
    }

    // Always ends in a NullPointerException.
    public final FieldBuilder clearPath() {
        if (isBuilt) {
            copyOnWrite();
            isBuilt = false;
        }
        Objects.requireNonNull(instance);
        throw null;
    }

    public final FieldBuilder setName(String name) {
        if (isBuilt) {
            copyOnWrite();
            isBuilt = false;
        }
        FieldMessage.setName(instance, name);
        return this;
    }

    /**
     * Builds item and appends the result. A null item throws at build() after the copy-on-write
     * step has already happened.
     */
    public final FieldBuilder addItem(ItemBuilder item) {
        if (isBuilt) {
            copyOnWrite();
            isBuilt = false;
        }
        FieldMessage.addItem(instance, (Item) item.build());
        return this;
    }

    public final String getLabel() {
        return instance.getLabel();
    }

    /**
     * Ends in the same FieldMessage.addSubItem call as addBuiltSubItem, but builds subItem first.
     */
    public final FieldBuilder addSubItem(SubItemBuilder subItem) {
        if (isBuilt) {
            copyOnWrite();
            isBuilt = false;
        }
        FieldMessage.addSubItem(instance, (SubItem) subItem.build());
        return this;
    }

    public final FieldBuilder clearRegion() {
        if (isBuilt) {
            copyOnWrite();
            isBuilt = false;
        }
        FieldMessage.clearRegion(instance);
        return this;
    }

    /**
     * For a SubItem that is already built; it is passed on as is, with no build() call.
     */
    public final FieldBuilder addBuiltSubItem(SubItem subItem) {
        if (isBuilt) {
            copyOnWrite();
            isBuilt = false;
        }
        FieldMessage.addSubItem(instance, subItem);
        return this;
    }

    public final FieldBuilder setCategory(String category) {
        if (isBuilt) {
            copyOnWrite();
            isBuilt = false;
        }
        FieldMessage.setCategory(instance, category);
        return this;
    }

    /**
     * Appends all of items under a single isBuilt check, so it costs no more copies than one
     * addItem call.
     */
    public final FieldBuilder addAllItems(Iterable<? extends Item> items) {
        if (isBuilt) {
            copyOnWrite();
            isBuilt = false;
        }
        FieldMessage.addAllItems(instance, items);
        return this;
    }

    public final FieldBuilder clearHost() {
        if (isBuilt) {
            copyOnWrite();
            isBuilt = false;
        }
        FieldMessage.clearHost(instance);
        return this;
    }

    public final FieldBuilder setSource(String source) {
        if (isBuilt) {
            copyOnWrite();
            isBuilt = false;
        }
        FieldMessage.setSource(instance, source);
        return this;
    }

    public final FieldBuilder setTitle(String name) {
        if (isBuilt) {
            copyOnWrite();
            isBuilt = false;
        }
        FieldMessage.setTitle(instance, name);
        return this;
    }

    public final FieldBuilder setEnabled(boolean isEnabled) {
        if (isBuilt) {
            copyOnWrite();
            isBuilt = false;
        }
        FieldMessage.setEnabled(instance, isEnabled);
        return this;
    }

    public final String getTag() {
        return instance.getTag();
    }

    /**
     * Same read-only wrapping as getSubItemsList, here over the Item list; mutating the result
     * throws UnsupportedOperationException.
     */
    public final List<Item> getItemsList() {
        return Collections.unmodifiableList(((FieldMessage) instance).getItemsList());
    }

    public final int getItemCount() {
        return instance.getItemCount();
    }

    public final Item getItemAt(int index) {
        return instance.getItemAt(index);
    }

    public final FieldBuilder setSeed(long seed) {
        if (isBuilt) {
            copyOnWrite();
            isBuilt = false;
        }
        FieldMessage.setSeed(instance, seed);
        return this;
    }

    public final FieldBuilder setAppVersion(String appVersion) {
        if (isBuilt) {
            copyOnWrite();
            isBuilt = false;
        }
        FieldMessage.setAppVersion(instance, appVersion);
        return this;
    }

    public final FieldBuilder clearAlias() {
        if (isBuilt) {
            copyOnWrite();
            isBuilt = false;
        }
        FieldMessage.clearAlias(instance);
        return this;
    }

    public final FieldBuilder setState(int state) {
        if (isBuilt) {
            copyOnWrite();
            isBuilt = false;
        }
        FieldMessage.setState(instance, state);
        return this;
    }

    public final FieldBuilder setIndex(long index) {
        if (isBuilt) {
            copyOnWrite();
            isBuilt = false;
        }
        FieldMessage.setIndex(instance, index);
        return this;
    }

    /**
     * The element type is ItemEntry, not SubItem as in addBuiltSubItem. The iterable goes to
     * FieldMessage.addAllSubItems unchanged.
     */
    public final FieldBuilder addAllSubItems(Iterable<? extends ItemEntry> subItems) {
        if (isBuilt) {
            copyOnWrite();
            isBuilt = false;
        }
        FieldMessage.addAllSubItems(instance, subItems);
        return this;
    }

    public final FieldBuilder setDescription(String description) {
        if (isBuilt) {
            copyOnWrite();
            isBuilt = false;
        }
        FieldMessage.setDescription(instance, description);
        return this;
    }

    public final FieldBuilder setToken(long token) {
        if (isBuilt) {
            copyOnWrite();
            isBuilt = false;
        }
        FieldMessage.setToken(instance, token);
        return this;
    }
}
