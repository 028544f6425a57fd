/*
 * Carries the list of CollectionQuestion rows; the list is null when the answer lacks it.
 */
package com.ixbevan.student.entity.response;

import com.zenmevan.entity.IResponse;
import java.util.List;

public class CollectionsResponse implements IResponse {
    private List<CollectionQuestion> collections;

    public List<CollectionQuestion> getCollections() {
        return collections;
    }
}
