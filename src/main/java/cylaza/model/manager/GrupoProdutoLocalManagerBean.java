/*
 * Lists the product groups that are allowed to be the parent of a given group or insumo. For a
 * group, it builds HQL that keeps only groups no insumo points to and, for an existing group,
 * leaves out the ids of its own tree. For an insumo, it keeps groups without child groups and then
 * drops those that have a siafi value.
 */
package cylaza.model.manager;

import java.io.Serializable;
import java.util.Iterator;
import java.util.List;

import javax.ejb.EJB;
import javax.ejb.Stateless;
import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;
import javax.persistence.Query;

import org.hibernate.Criteria;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Restrictions;
import org.jboss.annotation.ejb.LocalBinding;

import cylaza.auth.criteria.CriteriaManager;

import cylaza_base.model.bean.GrupoProduto;
import cylaza_base.model.bean.GrupoProdutoBean;
import cylaza_base.model.bean.Insumo;

//-----------------------------------------------------------------------------
@Stateless
@LocalBinding(jndiBinding="GrupoProdutoLocalManagerBean/local")
public class GrupoProdutoLocalManagerBean implements GrupoProdutoLocalManager, Serializable {
   //~ Static fields/initializers -------------------------------------------------

   private static final long serialVersionUID = -1238884789532187985L;

   //~ Instance fields ------------------------------------------------------------

   // Persistence Context.
   @PersistenceContext(unitName = "cylazaService")
   private EntityManager   em;

   // CriteriaManager
   @EJB(beanName = "JBossCriteriaManagerBean")
   private CriteriaManager criteriaManager;

   //~ Methods --------------------------------------------------------------------

   @SuppressWarnings("unchecked")
   public List<GrupoProduto> getPossibleFathers(GrupoProduto grupoProduto) {
      StringBuffer queryText = new StringBuffer();

      queryText.append("FROM GrupoProdutoBean as G ");
      // Only groups that no InsumoLocalBean points to qualify, so a group that already holds
      // insumos cannot become a parent.
      queryText.append("WHERE NOT EXISTS (");
      queryText.append("SELECT P.grupoProduto FROM InsumoLocalBean as P ");
      queryText.append("WHERE P.grupoProduto = G)");


      // A group without an id is new and has no tree yet, so no ids are excluded.
      if (grupoProduto.getIdGrupoProduto() != null) {
         // Exclui os grupos da árvore do grupo informado
         GrupoProdutoBean bean = em.find(GrupoProdutoBean.class, grupoProduto.getIdGrupoProduto());

         queryText.append(
            " AND G.idGrupoProduto not in (");

         // The ids are written straight into the query text as a comma-separated list; tree ids 4,
         // 7 and 9 give " AND G.idGrupoProduto not in (4,7,9) ".
         for (Iterator<Integer> it = bean.getTreeIds().iterator(); it.hasNext();) {
            queryText.append(it.next());
            if (it.hasNext()) queryText.append(",");
         }// for

         queryText.append(") ");
      }//if

      queryText.append("ORDER BY G.descricao");

      Query query = em.createQuery(queryText.toString());
      List<GrupoProduto> gps = query.getResultList();
      return gps;
   } // fim getPossibleFathers()

   @SuppressWarnings("unchecked")
   public List<GrupoProduto> getPossibleFathers(Insumo insumo) {
      Criteria criteria = criteriaManager.createCriteria(GrupoProdutoBean.class);
      criteria.addOrder(Order.asc("descricao"));
      // Only leaf groups, those with no child groups, can receive an insumo.
      criteria.add(Restrictions.isEmpty("grupoFilhos"));

      List<GrupoProduto> results = criteria.list();
      for (Iterator<GrupoProduto> it = results.iterator(); it.hasNext();) {
         GrupoProduto gp = it.next();
         if (gp.getSiafi() != null) {
           // Removing through the iterator avoids ConcurrentModificationException while the list
           // is being traversed.
           it.remove();
         } // if
      } // for
      return results;
   } // fim getPossibleFathers()

}// fim da classe GrupoProdutoLocalManagerBean
//-----------------------------------------------------------------------------
