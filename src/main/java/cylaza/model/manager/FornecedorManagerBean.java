/*
 * Stores, deletes and searches Fornecedor records. Searches add optional filters to a criteria
 * object, and every list that comes back is re-sorted in memory by supplier name with a
 * locale-aware Collator.
 */
package cylaza.model.manager;

import java.io.Serializable;
import java.text.Collator;
import java.util.Collections;
import java.util.List;

import javax.ejb.EJB;
import javax.ejb.Stateless;
import javax.interceptor.Interceptors;
import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;

import org.apache.commons.beanutils.BeanComparator;
import org.hibernate.Criteria;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Restrictions;
import org.jboss.annotation.ejb.LocalBinding;

import cylaza.auth.criteria.CriteriaManager;
import cylaza.auth.interceptor.EntidadeEmUsoExceptionInterceptor;
import cylaza.model.bean.Fornecedor;
import cylaza.model.bean.FornecedorBean;

//-----------------------------------------------------------------------------
@Stateless
@LocalBinding(jndiBinding = "FornecedorManagerBean/local")
public class FornecedorManagerBean implements FornecedorManager, Serializable {
   //~ Static fields/initializers ------------------------------------------------

   private static final long serialVersionUID = -8408880397228053176L;

   //~ Instance fields -----------------------------------------------------------

   @PersistenceContext(unitName = "cylazaService")
   private EntityManager     em;

   // CriteriaManager
   @EJB(beanName = "JBossCriteriaManagerBean")
   private CriteriaManager   criteriaManager;

   //~ Methods -------------------------------------------------------------------

   // Fornecedor //////////////////////////////////////////////////////////////
   public void saveOrUpdate(Fornecedor instance) {
      // A null id means the instance was never stored, so it is inserted; otherwise merge copies
      // its state onto the stored row.
      if (instance.getIdFornecedor() == null) {
         em.persist(instance);
      } else {
         em.merge(instance);
      }
   }

   @Interceptors(EntidadeEmUsoExceptionInterceptor.class)
   public void delete(Fornecedor instance) {
      // remove only accepts a managed entity, so a detached instance is first re-attached through
      // merge and the returned copy is removed.
      instance = em.merge(instance);
      em.remove(instance);
   }

   public Fornecedor findById(Integer id) {
      // em.find returns null when no row has that id.
      Fornecedor instance = em.find(FornecedorBean.class, id);
      return instance;
   }

   public List<Fornecedor> findFornecedores(String nomeFornecedor,
           String ufFornecedor, String cidadeFornecedor,
           String cnpjFornecedor, String cpfFornecedor,
           String emailFornecedor) {
      Criteria criterioFornecedor = criteriaManager.createCriteria(FornecedorBean.class);

      // Null or blank filters add no restriction, so calling with all of them empty returns every
      // supplier.
      if (nomeFornecedor != null &&
              !nomeFornecedor.trim().equals("")) {
         // like is applied to the text exactly as given and adds no wildcards, so a partial match
         // needs the caller to include % itself.
         criterioFornecedor.add(Restrictions.like("fornecedor", nomeFornecedor)
         .ignoreCase());
      }

      if ((ufFornecedor != null) &&
              !ufFornecedor.trim().equals("")) {
         // The state filter uses an exact, case-insensitive match instead of a pattern.
         criterioFornecedor.add(Restrictions.eq("uf", ufFornecedor).ignoreCase());
      }

      if (cidadeFornecedor != null &&
              !cidadeFornecedor.trim().equals("")) {
         criterioFornecedor.add(Restrictions.like("cidade", cidadeFornecedor)
         .ignoreCase());
      }

      if (cnpjFornecedor != null && !cnpjFornecedor.trim().equals("")) {
         criterioFornecedor.add(Restrictions.like("cnpj", cnpjFornecedor)
         .ignoreCase());
      }

      if (cpfFornecedor != null && !cpfFornecedor.trim().equals("")) {
         criterioFornecedor.add(Restrictions.like("cpf", cpfFornecedor).ignoreCase());
      }

      if (emailFornecedor != null && !emailFornecedor.trim().equals("")) {
         criterioFornecedor.add(Restrictions.like("email", emailFornecedor)
         .ignoreCase());
      }

      criterioFornecedor.addOrder(Order.asc("fornecedor"));

      List<Fornecedor> results = criterioFornecedor.list();
      // The database order is re-sorted here with Collator, which orders accented names by
      // language rules instead of by raw character codes.
      Collections.sort(results,
              new BeanComparator("fornecedor", Collator.getInstance()));
      return results;
   }

   public List<Fornecedor> findAll() {
      Criteria criteria = criteriaManager.createCriteria(FornecedorBean.class);
      List<Fornecedor> results = criteria.list();
      Collections.sort(results,
              new BeanComparator("fornecedor", Collator.getInstance()));
      return results;
   }

   public Fornecedor createFornecedor() {
      // Returns a new bean that is not yet persisted; saving it goes through saveOrUpdate.
      return new FornecedorBean();
   }
}
//-----------------------------------------------------------------------------
