/*
 * Carries a list of Person; the list is null when the answer lacks it.
 */
package com.ixbevan.student.entity.response;

import com.zenmevan.entity.IResponse;
import java.util.List;

public class PersonsResponse implements IResponse {
    private List<Person> persons;

    public List<Person> getPersons() {
        return persons;
    }
}
