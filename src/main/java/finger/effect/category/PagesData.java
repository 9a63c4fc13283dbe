/*
 * Holds the paged list state for one tab: the accumulated items, the next page URL, the last load
 * status with its code and message, and newPosition, the count of items already handed to the
 * grid. hasMore reports whether items past newPosition remain.
 */
package finger.effect.category;

import net.api.LoadStatus;

import java.util.List;

public class PagesData<T> {
    public List<T>         items;
    public String          nextUrl;
    public LoadStatus      currentStatus;
    public String          currentMessage;
    public int             currentCode;
    public int             newPosition;

    /**
     * Null items count as zero, so hasMore is false before the first page arrives.
     */
    public int size() {
        return items == null ? 0 : items.size();
    }

    public boolean hasMore() {
        int size = size();
        return newPosition < size && newPosition >= 0;
    }

    @Override
    public String toString() {
        return new StringBuilder("PagesData{this=").append(PagesData.class.getSimpleName()).append('@').append(Integer.toHexString(hashCode())).append(
                ", list=").append(size()).append(
                ", nextUrl='").append(nextUrl).append('\'').append(
                ", newPosition=").append(newPosition).append(
                ", currentStatus=").append(currentStatus).append(
                ", currentMessage='").append(currentMessage).append('\'').append(
                ", currentCode=").append(currentCode).append(
                '}').toString();
    }
}
