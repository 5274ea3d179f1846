/*
 * Loads every local insumo and makes its lazy collections ready before returning them. Each
 * preparation or product has its stock and nutrient collections touched while the persistence
 * context is still open, and the list is then re-sorted by description with a locale-aware
 * Collator.
 */
package cylaza.model.manager;

import java.text.Collator;
import java.util.Collections;
import java.util.List;

import javax.ejb.Stateless;
import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;
import javax.persistence.Query;

import org.apache.commons.beanutils.BeanComparator;
import org.jboss.annotation.ejb.LocalBinding;

import cylaza.model.bean.InsumoLocal;
import cylaza.model.bean.insumo.ItemProduto;
import cylaza.model.bean.insumo.PreparacaoLocal;
import cylaza.model.bean.insumo.ProdutoLocal;

//-----------------------------------------------------------------------------
@Stateless
@LocalBinding(jndiBinding="InsumoManagerLocalBean/local")
public class InsumoManagerLocalBean implements InsumoManagerLocal {
   //~ Instance fields ------------------------------------------------------------

   @PersistenceContext(unitName = "cylazaService")
   private EntityManager em;

   //~ Methods --------------------------------------------------------------------

   @SuppressWarnings("unchecked")
   public List<InsumoLocal> findAll() {
      StringBuffer hql = new StringBuffer();
      hql.append("from InsumoLocalBean order by descricao");

      Query query = em.createQuery(hql.toString());
      List<InsumoLocal> results = query.getResultList();

      // Loading is forced here, inside the bean's persistence context, so callers can read these
      // collections after the context has closed.
      resolveLazy(results);

      // The HQL order is replaced by a Collator sort, which orders accented descriptions by
      // language rules.
      Collections.sort(results,
              new BeanComparator("descricao", Collator.getInstance()));
      return results;
   }// fim findAll()

   private void resolveLazy(List<InsumoLocal> results) {
      // Calling size() is enough to make the provider load a lazy collection; the values it
      // returns are not used.
      for (InsumoLocal insumo : results) {
         if (insumo instanceof PreparacaoLocal) {
            ((PreparacaoLocal) insumo).getItemProduto().getItemEstoques()
            .size();
         } else if (insumo instanceof ProdutoLocal) {
            ProdutoLocal produto = (ProdutoLocal) insumo;
            produto.getProdutoNutrientes().size();

            // Each item of a product has its own stock collection, so every item is touched one by
            // one.
            for(ItemProduto itemProd : produto.getItemProdutos()) {
               itemProd.getItemEstoques().size();
            }
         }// if
      }// for
   }// fim resolveLazy()

}// fim da classe InsumoManagerLocalBean
//-----------------------------------------------------------------------------
