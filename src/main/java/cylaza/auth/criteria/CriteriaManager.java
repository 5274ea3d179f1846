/*
 * Contract for getting a Hibernate Criteria query over a given entity class.
 */
package cylaza.auth.criteria;

import org.hibernate.Criteria;

public interface CriteriaManager {

	Criteria createCriteria(Class<?> clazz);
}
