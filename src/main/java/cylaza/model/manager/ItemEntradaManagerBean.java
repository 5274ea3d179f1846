/*
 * Looks up the items of an entrada, either all the items of one entrada by its id or a single item
 * by its own id.
 */
package cylaza.model.manager;

import java.io.Serializable;
import java.util.List;

import javax.ejb.EJB;
import javax.ejb.Stateless;
import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;

import org.hibernate.Criteria;
import org.hibernate.criterion.Restrictions;
import org.jboss.annotation.ejb.LocalBinding;

import cylaza.auth.criteria.CriteriaManager;
import cylaza.model.bean.ItemEntrada;
import cylaza.model.bean.ItemEntradaBean;

//-----------------------------------------------------------------------------
@Stateless
@LocalBinding(jndiBinding = "ItemEntradaManagerBean/local")
public class ItemEntradaManagerBean implements ItemEntradaManager, Serializable {
   //~ Static fields/initializers -------------------------------------------------

   private static final long serialVersionUID = 3360160298553872418L;

   //~ Instance fields ------------------------------------------------------------

   // CriteriaManager
   @EJB(beanName = "JBossCriteriaManagerBean")
   private CriteriaManager criteriaManager;

   // EntityManager
   @PersistenceContext(unitName = "cylazaService")
   private EntityManager em;

   //~ Methods --------------------------------------------------------------------

   @SuppressWarnings("unchecked")
   public List<ItemEntrada> findByEntrada(Integer idEntrada) {
      Criteria criterio = criteriaManager.createCriteria(ItemEntrada.class);
      // The sub-criteria joins through the entrada property, so the restriction on idEntrada below
      // applies to the parent entrada, not to the item.
      Criteria criterioEntrada = criterio.createCriteria("entrada");
      criterioEntrada.add(Restrictions.eq("idEntrada", idEntrada));

      // An id with no matching entrada gives an empty list.
      return criterio.list();
   }// fim findByEntrada()

   public ItemEntrada findById(Integer id) {
      // em.find returns null when no item has that id.
      return em.find(ItemEntradaBean.class, id);
   }
}// fim da classe ItemEntradaManagerBean
//-----------------------------------------------------------------------------
