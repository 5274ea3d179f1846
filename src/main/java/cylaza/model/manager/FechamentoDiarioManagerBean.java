/*
 * Manages daily closings (FechamentoDiario) and builds report rows for day and month closings.
 * Closings are read with JPQL through the container's entity manager. Report figures come from
 * native SQL over the aux_entradas and aux_saidas tables, and getRows turns each result row into a
 * list. Every save or delete of a closing also persists a HistoricoFechamentoDiario entry in the
 * same call, created by a manager obtained from the shared static factory.
 */
package cylaza.model.manager;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import javax.ejb.Stateless;
import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.persistence.EntityManager;
import javax.persistence.NoResultException;
import javax.persistence.PersistenceContext;
import javax.persistence.Query;
import javax.persistence.TemporalType;

import org.jboss.annotation.ejb.LocalBinding;

import cylaza.model.bean.FechamentoDiario;
import cylaza.model.bean.FechamentoDiarioBean;
import cylaza.model.bean.HistoricoFechamentoDiario;
import cylaza.model.manager.factory.HistoricoFechamentoDiarioManagerFactory;

@Stateless
@LocalBinding(jndiBinding = "FechamentoDiarioManagerBean/local")
/**
 * Classe dos metodos de negocio de fechamento diario
 */
public class FechamentoDiarioManagerBean implements FechamentoDiarioManager,
		Serializable {

	private static final long serialVersionUID = 7720211901536869649L;
	/**
	 * Static, so one factory serves every bean instance; a history manager is requested from it on
	 * each save or delete.
	 */
	private static HistoricoFechamentoDiarioManagerFactory historicoFechamentoDiarioManagerFactory = new HistoricoFechamentoDiarioManagerFactory();

	@PersistenceContext(unitName = "cylazaService")
	private EntityManager em;

	/**
	 * Lets code without injection reach this bean by its local JNDI name; a failed lookup becomes
	 * an unchecked RuntimeException wrapping the NamingException.
	 */
	public static FechamentoDiarioManager createManager() {
		try {
			InitialContext ic = new InitialContext();
			return (FechamentoDiarioManager) ic
					.lookup("FechamentoDiarioManagerBean/local");
		} catch (NamingException e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * metodo que busca fechamento diario por data
	 * 
	 * @see cylaza.model.manager.FechamentoDiarioManager#findByData(java.util.Date)
	 */
	public FechamentoDiario findByData(final Date data) {

		StringBuffer sql = new StringBuffer();
		sql.append("from FechamentoDiarioBean where ");
		sql.append("diaFechado = :diaFechado");

		Query query = em.createQuery(sql.toString());

		// The DATE binding compares only the day part, so any time of day on the argument is
		// ignored.
		query.setParameter("diaFechado", data, TemporalType.DATE);

		try {
			// No match gives null; more than one closing on the same day still throws
			// NonUniqueResultException.
			return (FechamentoDiario) query.getSingleResult();
		} catch (NoResultException ex) {
			return null;
		}
	}

	/**
	 * Metodo que busca por fechamento diario homologado pela data
	 * 
	 * @param data
	 * @return FechamentoDiarioBean
	 */
	public FechamentoDiario findHomologadaByData(final Date data) {

		Query query = em
				.createQuery("from FechamentoDiarioBean where diaFechado = :diaFechado and homologado = :homologado");

		query.setParameter("diaFechado", data, TemporalType.DATE);
		// Only homologated closings match; an existing closing for that day that is not
		// homologated also yields null.
		query.setParameter("homologado", true);

		try {
			return (FechamentoDiario) query.getSingleResult();
		} catch (NoResultException ex) {
			return null;
		}
	}

	/**
	 * metodo que retorna entradas por data
	 * 
	 * @param data
	 * @return relatorio de entradas
	 */

	public List<List<?>> getEntradasByData(final String data) {

		// data_inclusao is matched with ilike, a case-insensitive LIKE, so data is a text fragment
		// rather than a date; only entries with positive value are listed, one row per entry with
		// note, supplier and value.
		String sql = "select nota_fiscal, fornecedor, valor_entrada from aux_entradas "
				+ "\twhere data_inclusao ilike :data and valor_entrada > 0;";

		Query query = em.createNativeQuery(sql);

		// Wrapping the fragment in % makes this a substring match, so a shorter fragment widens
		// the result.
		query.setParameter("data", "%" + data + "%");

		List<Object[]> result = query.getResultList();
		return getRows(result);
	}

	/**
	 * metodo que retorna saidas de refeicao por data
	 * 
	 * @param data
	 * @return
	 */

	public List<List<?>> getSaidasRefeicaoByData(final String data) {

		// Meal outputs only (tipo_refeicao set), summed per meal type; each row is tipo_refeicao
		// followed by its total.
		String sql = "select tipo_refeicao, sum(valor_saida) as valor_saida from "
				+ "\taux_saidas where data_inclusao ilike :data and tipo_refeicao is not null group by tipo_refeicao;";

		Query query = em.createNativeQuery(sql);
		query.setParameter("data", "%" + data + "%");

		final List<Object[]> result = query.getResultList();
		return getRows(result);

	}

	/**
	 * metodo que retorna saidas de setor por data
	 * 
	 * @param data
	 * @return
	 */

	public List<List<?>> getSaidasSetorByData(final String data) {

		// Complement of the meal query: outputs without a meal type, summed per sector.
		String sql = "select setor, sum(valor_saida) as valor_saida from aux_saidas where "
				+ " data_inclusao ilike :data and tipo_refeicao is null group by setor;";

		Query query = em.createNativeQuery(sql);
		query.setParameter("data", "%" + data + "%");

		final List<Object[]> result = query.getResultList();
		return getRows(result);

	}
	
	/**
	 * Month-closing variant: rows are selected by the mes_fechamento and ano_fechamento columns
	 * instead of by text on data_inclusao.
	 */
	public List<List<?>> getEntradasByFechamento(final int mes, final int ano) {

		String sql = "select nota_fiscal, fornecedor, valor_entrada from aux_entradas where " 
				+ "\tmes_fechamento = :mes and ano_fechamento = :ano and valor_entrada > 0";

		Query query = em.createNativeQuery(sql);

		query.setParameter("mes", mes);
		query.setParameter("ano", ano);

		List<Object[]> result = query.getResultList();
		return getRows(result);
	}

	/**
	 * metodo que retorna saidas de refeicao por fechamento
	 * 
	 * @param mes
	 * @param ano
	 * @return
	 */

	public List<List<?>> getSaidasRefeicaoByFechamento(final int mes, final int ano) {

		// Unlike the daily version, this also filters valor_saida > 0, so zero or negative outputs
		// do not enter the sums.
		String sql = "select tipo_refeicao, sum(valor_saida) as valor_saida from aux_saidas where "
				+ "\t\tmes_fechamento = :mes and ano_fechamento = :ano and valor_saida > 0 and "
				+ "\t\ttipo_refeicao is not null group by tipo_refeicao";

		Query query = em.createNativeQuery(sql);
		query.setParameter("mes", mes);
		query.setParameter("ano", ano);

		final List<Object[]> result = query.getResultList();
		return getRows(result);

	}

	/**
	 * metodo que retorna saidas por setor por fechamento
	 * 
	 * @param mes
	 * @param ano
	 * @return
	 */

	public List<List<?>> getSaidasSetorByFechamento(final int mes, final int ano) {

		String sql = "select setor, sum(valor_saida) as valor_saida from aux_saidas where "
				+ "\t\tmes_fechamento = :mes and ano_fechamento = :ano and "
				+ "\t\tvalor_saida > 0 and tipo_refeicao is null group by setor";
		
		Query query = em.createNativeQuery(sql);
		query.setParameter("mes", mes);
		query.setParameter("ano", ano);

		final List<Object[]> result = query.getResultList();
		return getRows(result);
	}
	

	public void saveOrUpdate(FechamentoDiario fechamento) {

		// A null id means the closing was never stored, so it is persisted; otherwise its state is
		// merged into the managed copy.
		if (fechamento.getIdFechamentoDiario() == null) {
			em.persist(fechamento);
		} else {
			em.merge(fechamento);
		}
		
		// A history entry is written on every save, recording who operated which day and when.
		HistoricoFechamentoDiario historico = historicoFechamentoDiarioManagerFactory.createManager().createHistoricoFechamentoDiario();
		
		historico.setUsuario(fechamento.getUsuario());
		historico.setDiaOperado(fechamento.getDiaFechado());
		historico.setDataOperacao(fechamento.getDataFechamento());
		// tipo de operacao: 2 = homologacao, 0 = execucao
		if (fechamento.isHomologado()) {
			historico.setTipoOperacao(2);
		} else {
			historico.setTipoOperacao(0);
		}

		em.persist(historico);
	}
	
	public void delete(FechamentoDiario fechamento) {
		
		// remove needs a managed instance, so the argument is merged first; the history below
		// reads user and day from that managed copy.
		fechamento = em.merge(fechamento);
		em.remove(fechamento);
		
		HistoricoFechamentoDiario historico = historicoFechamentoDiarioManagerFactory.createManager().createHistoricoFechamentoDiario();
		
		historico.setUsuario(fechamento.getUsuario());
		historico.setDiaOperado(fechamento.getDiaFechado());
		// The operation time is the moment of deletion, not a date taken from the closing as in
		// saveOrUpdate.
		historico.setDataOperacao(new Date());
		// tipo de operacao: 1 = cancelamento
		historico.setTipoOperacao(1);

		em.persist(historico);		
	}

	private List<List<?>> getRows(List<Object[]> list) {

		List<List<?>> result = new ArrayList<List<?>>();

		for (Object row[] : list) {

			// Arrays.asList gives a fixed-size list backed by the row array, keeping the SELECT's
			// column order.
			List<Object> listRow = Arrays.asList(row);
			result.add(listRow);
		}

		return result;
	}

	public FechamentoDiario createFechamentoDiario() {
		return new FechamentoDiarioBean();
	}

	/**
	 * Sums meal outputs whose data_inclusao contains the text fragment and whose origem equals the
	 * given code.
	 */
	private BigDecimal calculaTotalSaidas(final String data, final Integer origem) {
		
		StringBuffer sql = new StringBuffer();
		
		sql.append("select sum(valor_saida) as valor_saida from ");
		sql.append(" aux_saidas where data_inclusao ilike :data ");
		sql.append(" and tipo_refeicao is not null");
		sql.append(" and origem = :origem");
		
		Query query = em.createNativeQuery(sql.toString());
		query.setParameter("data", "%" + data + "%");
		query.setParameter("origem", origem);
		
		BigDecimal result = (BigDecimal) query.getSingleResult();
		// SUM over no matching rows returns NULL, so a day with no outputs reports zero instead of
		// null.
		if (result == null) {
			return BigDecimal.ZERO;
		}
		return result;
	}
	
	public BigDecimal calculaTotalSaidasComPreGuia(String data) {
		// origem 0: saidas geradas pelo processo de pre-guia
		return calculaTotalSaidas(data, 0);
	}
	
	public BigDecimal calculaTotalSaidasSemPreGuia(String data) {
		// origem 1: demais saidas
		return calculaTotalSaidas(data, 1);
	}

}
