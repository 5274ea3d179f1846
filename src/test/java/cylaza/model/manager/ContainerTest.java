/*
 * Lists the manager source folder and, for each file ending in "Bean.java", looks up
 * "<name>/local" through TestSupport. It requires exactly 35 such files and two further names to
 * resolve.
 */
package cylaza.model.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import java.io.File;

import org.junit.Test;

public class ContainerTest {

	/** Every bean of the project is bound under its <Bean>/local name. */
	@Test
	public void everyBeanIsFoundByItsName() throws Exception {
		File dir = new File("src/main/java/cylaza/model/manager");
		String[] names = dir.list();
		int found = 0;
		for (String name : names) {
			if (name.endsWith("Bean.java")) {
				// Cuts the ".java" suffix, so "SetorManagerBean.java" becomes "SetorManagerBean".
				String bean = name.substring(0, name.length() - ".java".length());
				assertNotNull(bean, TestSupport.lookup(bean + "/local"));
				found++;
			}
		}
		assertEquals(35, found);
		assertNotNull(TestSupport.lookup("JBossCriteriaManagerBean/local"));
		assertNotNull(TestSupport.lookup("UsuarioManagerBean/local"));
	}
}
