/*
 * Runs two HQL reads of ItemFechamento records. One returns all items of a single fechamento by
 * its id. The other returns the items of a given month and year whose product belongs to a given
 * ceafa, joining ProdutoLocalBean to reach that ceafa.
 */
package cylaza.model.manager;

import java.io.Serializable;
import java.util.List;

import javax.ejb.Stateless;
import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;
import javax.persistence.Query;

import org.jboss.annotation.ejb.LocalBinding;

import cylaza.model.bean.ItemFechamento;

@Stateless
@LocalBinding(jndiBinding = "ItemFechamentoManagerBean/local")
public class ItemFechamentoManagerBean implements ItemFechamentoManager, Serializable {

	private static final long serialVersionUID = -4812105787532230662L;
	
	@PersistenceContext(unitName = "cylazaService")
    private EntityManager em;
	
	@SuppressWarnings("unchecked")
	public List<ItemFechamento> findByFechamento(Integer idFechamento) {		
		StringBuffer sql = new StringBuffer();
		sql.append("from ItemFechamentoBean where fechamento.idFechamento = :idFechamento");
		Query query = em.createQuery(sql.toString());
		query.setParameter("idFechamento", idFechamento);
		
		return query.getResultList();
	}
	
	@SuppressWarnings("unchecked")
	public List<ItemFechamento> findByCeafa(int mes, int ano, Integer idCeafa) {
		StringBuffer hql = new StringBuffer();
		// ProdutoLocalBean is joined by listing it in the from clause and matching pr.id to the
		// item's product id. The select clause keeps only the item, so each result is an
		// ItemFechamento and not an array.
		hql.append("select if from ItemFechamentoBean if, ProdutoLocalBean pr");
		hql.append(" where if.fechamento.mesFechamento = :mesFechamento");
		hql.append(" and pr.id = if.itemProduto.produto.id");
		hql.append(" and if.fechamento.anoFechamento = :anoFechamento");
		hql.append(" and pr.ceafa.idCeafa = :idCeafa");
		
		Query query = em.createQuery(hql.toString());
		// mes and ano are compared as plain numbers. For example, mes 3 matches only fechamentos
		// whose mesFechamento is 3 in the given anoFechamento.
		query.setParameter("mesFechamento", mes);
		query.setParameter("anoFechamento", ano);
		query.setParameter("idCeafa", idCeafa);
		List<ItemFechamento> results = query.getResultList();
		
		return results;
    }

}
