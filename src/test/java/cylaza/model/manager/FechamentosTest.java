/*
 * Integration tests that look up local session beans through TestSupport and run them against a
 * PostgreSQL database (the helpers use returning clauses and generate_series), seeding rows with
 * raw SQL through sql, mov and linha and then checking what the beans return. expedientes works on
 * a week of January 2030 and fechamentoDiario on one day of February 2020, and neither clears the
 * database. relatorios, fechamentoDoMes and fechado first call TestSupport.limpar. fechado closes
 * February 2030 and is the shared setup of linhasDoFechamento and anularUltimoFechamento.
 */
package cylaza.model.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.TreeSet;

import javax.ejb.EJBException;
import javax.persistence.NoResultException;

import org.junit.BeforeClass;
import org.junit.Test;

import base.exception.DataNotFoundException;
import cylaza.auth.bean.UsuarioBean;
import cylaza.model.bean.EmpenhoProdutoFechamento;
import cylaza.model.bean.Expediente;
import cylaza.model.bean.FechamentoDiario;
import cylaza.model.bean.HistoricoFechamentoDiario;
import cylaza.model.bean.ItemFechamento;
import cylaza.model.bean.TipoExpediente;
import cylaza_base.util.DataFechamentoAtual;

/** Closings and calendar: working days, daily closing and its reports, month closing and its undo. */
public class FechamentosTest {

	private static ExpedienteManager expedientes;
	private static FechamentoDiarioManager diario;
	private static HistoricoFechamentoDiarioManager historico;
	private static FechamentoManagerLocal fechamentos;
	private static ItemFechamentoManager itens;
	private static EmpenhoProdutoFechamentoManager empenhos;
	private static CeafaFechamentoManager ceafas;

	@BeforeClass
	public static void beans() throws Exception {
		expedientes = TestSupport.lookup("ExpedienteManagerBean/local");
		diario = TestSupport.lookup("FechamentoDiarioManagerBean/local");
		historico = TestSupport.lookup("HistoricoFechamentoDiarioManagerBean/local");
		fechamentos = TestSupport.lookup("FechamentoManagerLocalBean/local");
		itens = TestSupport.lookup("ItemFechamentoManagerBean/local");
		empenhos = TestSupport.lookup("EmpenhoProdutoFechamentoManagerBean/local");
		ceafas = TestSupport.lookup("CeafaFechamentoManagerBean/local");
	}

	/**
	 * The month is 1-based and is shifted to Calendar's 0-based month. Only the first extra
	 * argument is used, as the hour, and minutes are always 0: dia(2030, 1, 9, 15) is 9 January
	 * 2030 at 15:00.
	 */
	private static Date dia(int ano, int mes, int dia, int... hora) {
		return new GregorianCalendar(ano, mes - 1, dia, hora.length > 0 ? hora[0] : 0, 0).getTime();
	}

	/**
	 * Formats the current closing as month/year, for example "3/2030".
	 */
	private static String mes(DataFechamentoAtual d) {
		return d.getMesFechamentoAtual() + "/" + d.getAnoFechamentoAtual();
	}

	/**
	 * Any String in exact yyyy-mm-dd form is replaced in the varargs array by a java.sql.Date, so
	 * it binds as a date. Other strings such as "NF1" pass through unchanged.
	 */
	private static Object sql(String sql, Object... valores) throws Exception {
		for (int i = 0; i < valores.length; i++) {
			if (valores[i] instanceof String && ((String) valores[i]).matches("\\d{4}-\\d\\d-\\d\\d")) {
				valores[i] = java.sql.Date.valueOf((String) valores[i]);
			}
		}
		return TestSupport.sql(sql, valores);
	}

	/** A movement row (entrada, saida, estorno...) and, if asked, a line worth 2. */
	private static Object mov(String tabela, String colunas, boolean linha, Object... valores) throws Exception {
		// One placeholder per comma-separated column, so "id_entrada, data_inclusao" gives "?,?".
		// The value count must match the column count.
		String marcas = String.join(",", Collections.nCopies(colunas.split(",").length, "?"));
		// Relies on each movement table having an id_<tabela> key column.
		Object id = sql("insert into " + tabela + " (" + colunas + ") values (" + marcas + ") returning id_" + tabela, valores);
		if (linha) {
			// The optional line has quantity 1 and unit value 2, so it adds 2 to any total.
			linha(tabela, id, 1, 2);
		}
		return id;
	}

	/**
	 * Inserts into item_<tabela>, linked by id_<tabela>, and returns the new line's key.
	 */
	private static Object linha(String tabela, Object id, int quantidade, int valor) throws Exception {
		return sql("insert into item_" + tabela + " (id_" + tabela + ", quantidade, valor_unitario) values (?,?,?)"
				+ " returning id_item_" + tabela, id, quantidade, valor);
	}

	/**
	 * A TreeSet sorts the rows by their toString form and merges equal rows, so assertions do not
	 * depend on the query's row order.
	 */
	private static String linhas(List<List<?>> rows) {
		TreeSet<String> set = new TreeSet<String>();
		for (List<?> row : rows) {
			set.add(row.toString());
		}
		return set.toString();
	}

	/**
	 * contagens("a", "b") runs select concat_ws(',', (select count(*) from a), (select count(*)
	 * from b)) and returns a string such as "3,0".
	 */
	private static String contagens(String... tabelas) throws Exception {
		StringBuilder s = new StringBuilder("select concat_ws(','");
		for (String tabela : tabelas) {
			s.append(", (select count(*) from ").append(tabela).append(")");
		}
		return (String) sql(s.append(")").toString());
	}

	@Test
	public void expedientes() throws Exception {
		// Rows may remain from other tests, so the later count check is made relative to this
		// starting size.
		int antes = expedientes.findAll().size();
		List<Expediente> semana = new ArrayList<Expediente>();
		for (int d = 7; d <= 13; d++) {
			Expediente e = expedientes.createExpediente();
			e.setDataExpediente(dia(2030, 1, d));
			e.setTipoExpediente(TipoExpediente.NORMAL);
			semana.add(expedientes.insertExpediente(e));
		}
		// semana.get(2) is 9 January. The 15:00 lookup still finds it, so findByData matches on
		// the day alone.
		assertEquals(semana.get(2).getIdExpediente(), expedientes.findByData(dia(2030, 1, 9, 15)).getIdExpediente());
		assertEquals("NORMAL", expedientes.findTipoExpedienteByData(dia(2030, 1, 13, 23)));
		// A day with no row gives an empty string, not null.
		assertEquals("", expedientes.findTipoExpedienteByData(dia(2030, 1, 14)));

		semana.get(0).setTipoExpediente(TipoExpediente.MEIO_EXPEDIENTE);
		expedientes.updateExpediente(semana.get(0));
		semana.get(5).setTipoExpediente(TipoExpediente.SEM_EXPEDIENTE);
		semana.get(6).setTipoExpediente(TipoExpediente.SEM_EXPEDIENTE);
		// subList(5, 7) holds the rows for 12 and 13 January.
		expedientes.updateExpedientes(semana.subList(5, 7));
		String plano = "";
		// Expects the seven days in date order from the 7th. The string "1000022" assumes NORMAL,
		// MEIO_EXPEDIENTE and SEM_EXPEDIENTE have ordinals 0, 1 and 2, so reordering the enum
		// breaks it.
		for (Expediente e : expedientes.buscarExpedientesByDataPlanejamento(dia(2030, 1, 7, 8))) {
			plano += e.getTipoExpediente().ordinal();
		}
		assertEquals("1000022", plano);
		assertEquals("MEIO_EXPEDIENTE", expedientes.findTipoExpedienteByData(dia(2030, 1, 7)));

		expedientes.removeExpediente(semana.get(3));
		assertEquals(antes + 6, expedientes.findAll().size());
		// Unlike findTipoExpedienteByData, findByData on the removed day fails with an
		// EJBException whose cause is NoResultException.
		try {
			expedientes.findByData(dia(2030, 1, 10));
			fail();
		} catch (EJBException e) {
			assertTrue(String.valueOf(e.getCause()), e.getCause() instanceof NoResultException);
		}
	}

	@Test
	public void fechamentoDiario() throws Exception {
		UsuarioBean usuario = new UsuarioBean();
		// The user row is inserted directly, and only its id is set on the bean.
		usuario.setIdUsuario((Integer) sql("insert into usuario (login) values ('diario') returning id_usuario"));
		Date dia = dia(2020, 2, 3);
		// diario.findByData returns null when a day has no closing, rather than throwing.
		assertNull(diario.findByData(dia));
		FechamentoDiario f = diario.createFechamentoDiario();
		f.setDiaFechado(dia);
		f.setDataFechamento(dia(2020, 2, 3, 18));
		f.setUsuario(usuario);
		diario.saveOrUpdate(f);
		FechamentoDiario salvo = diario.findByData(dia(2020, 2, 3, 12));
		assertEquals(f.getIdFechamentoDiario(), salvo.getIdFechamentoDiario());
		// The closing is not yet homologated, so the homologated finder still gives null.
		assertNull(diario.findHomologadaByData(dia));

		salvo.setHomologado(true);
		salvo.setDataFechamento(dia(2020, 2, 3, 19));
		diario.saveOrUpdate(salvo);
		assertEquals(f.getIdFechamentoDiario(), diario.findHomologadaByData(dia).getIdFechamentoDiario());

		diario.delete(salvo);
		assertNull(diario.findByData(dia));
		String tipos = "";
		// The two saves and the delete should leave three history rows, read back with types 0, 2
		// and 1. A "?" would flag a row recorded under another user.
		for (HistoricoFechamentoDiario h : historico.findByDataFechamento(dia(2020, 2, 3, 9))) {
			tipos += h.getTipoOperacao() + (usuario.getIdUsuario().equals(h.getUsuario().getIdUsuario()) ? "" : "?");
		}
		assertEquals("021", tipos);
	}

	@Test
	public void relatorios() throws Exception {
		// Clears the database so the report totals count only the rows made below.
		TestSupport.limpar();
		Object forn = sql("insert into fornecedor (fornecedor) values ('Forn') returning id_fornecedor");
		String ent = "nota_fiscal, id_fornecedor, data_inclusao, mes_fechamento, ano_fechamento";
		// NF1 holds the default line of 2 plus a line of 5, giving 7. NF3 falls in April and stays
		// out of both March reports.
		Object e1 = mov("entrada", ent, true, "NF1", forn, "2030-03-05", 3, 2030);
		linha("entrada", e1, 1, 5);
		mov("entrada", ent, true, "NF2", forn, "2030-03-20", 3, 2030);
		mov("entrada", ent, true, "NF3", forn, "2030-04-01", 4, 2030);
		// The reversal's line of 5 leaves NF1 at 7 in both reports, so the entry reports are not
		// reduced by reversals.
		Object ee = mov("estorno_entrada", "id_entrada, data_inclusao", false, e1, "2030-03-06");
		linha("estorno_entrada", ee, 1, 5);
		assertEquals("[[NF1, Forn, 7], [NF2, Forn, 2]]", linhas(diario.getEntradasByData("2030-03")));
		assertEquals("[[NF1, Forn, 7], [NF2, Forn, 2]]", linhas(diario.getEntradasByFechamento(3, 2030)));

		Object almoco = sql("insert into tipo_refeicao (descricao) values ('Almoco') returning id_tipo_refeicao");
		Object setor = sql("insert into setor (setor) values ('Rancho') returning id_setor");
		String sai = "id_tipo_refeicao, id_setor, origem, data_inclusao, mes_fechamento, ano_fechamento";
		// s1 holds 2 + 2×3 = 8 and s2 holds 2, both for Almoco on 5 March. s3 holds 2 + 4×2 = 10
		// for Rancho. The April issue is outside March.
		Object s1 = mov("saida", sai, true, almoco, null, 0, "2030-03-05", 3, 2030);
		linha("saida", s1, 2, 3);
		mov("saida", sai, true, almoco, null, 1, "2030-03-05", 3, 2030);
		Object s3 = mov("saida", sai, true, null, setor, 1, "2030-03-07", 3, 2030);
		linha("saida", s3, 4, 2);
		mov("saida", sai, true, almoco, null, 1, "2030-04-02", 4, 2030);
		for (Object s : Arrays.asList(s1, s3)) {
			// Each of s1 and s3 gets a reversal on 8 March with a line of 2.
			mov("estorno_saida", "id_saida, data_inclusao, version", true, s, "2030-03-08", 0);
		}
		// The by-date reports expect Almoco 8 (8 + 2 − 2) and Rancho 8 (10 − 2), while the
		// by-closing reports expect 10 and 10. Only the by-date figures fit with the reversals
		// being subtracted.
		assertEquals("[[Almoco, 8]]", linhas(diario.getSaidasRefeicaoByData("2030-03")));
		assertEquals("[[Rancho, 8]]", linhas(diario.getSaidasSetorByData("2030-03")));
		assertEquals("[[Almoco, 10]]", linhas(diario.getSaidasRefeicaoByFechamento(3, 2030)));
		assertEquals("[[Rancho, 10]]", linhas(diario.getSaidasSetorByFechamento(3, 2030)));
		// 6 equals s1, the only origem 0 issue, at 8 less its reversal of 2. The 2 on 5 March
		// equals s2, the origem 1 issue of that day.
		assertEquals(BigDecimal.valueOf(6), diario.calculaTotalSaidasComPreGuia("2030-03"));
		assertEquals(BigDecimal.valueOf(2), diario.calculaTotalSaidasSemPreGuia("2030-03-05"));
		// A month with no issues gives BigDecimal.ZERO, not null. assertEquals on BigDecimal also
		// compares scale.
		assertEquals(BigDecimal.ZERO, diario.calculaTotalSaidasComPreGuia("2030-05"));
	}

	@Test
	public void fechamentoDoMes() throws Exception {
		TestSupport.limpar();
		// With no closing rows, findUltimoFechamento throws DataNotFoundException.
		try {
			fechamentos.findUltimoFechamento();
			fail();
		} catch (DataNotFoundException e) {
		}
		Integer usuario = (Integer) sql("insert into usuario (login) values ('mes') returning id_usuario");
		// The seeded closing is December 2026, so the current closing month rolls over to 1/2027.
		Integer anterior = (Integer) sql("insert into fechamento_unidade_militar_local (data_inclusao, mes_fechamento,"
				+ " ano_fechamento) values ('2020-01-01', 12, 2026) returning id_fechamento");
		assertEquals("1/2027", mes(fechamentos.getDataFechamentoAtual()));
		assertEquals(anterior, fechamentos.consultarPorMesAno(2026, 12).getIdFechamento());
		// The argument order is year then month. A month not yet closed gives null.
		assertNull(fechamentos.consultarPorMesAno(2027, 1));

		// Adds NORMAL days for 1 to 29 January 2027, except the 3rd and the 10th.
		sql("insert into expediente (data_expediente, tipo_expediente) select g, 'NORMAL' from generate_series("
				+ "timestamp '2027-01-01', timestamp '2027-01-29', interval '1 day') g where g not in ('2027-01-03', '2027-01-10')");
		// The duplicate row for the 5th must not disturb the gap search.
		sql("insert into expediente (data_expediente, tipo_expediente) values ('2027-01-05', 'NORMAL')"); // a day given twice
		Expediente comHora = expedientes.createExpediente(); // a working day given with a time of day
		comHora.setDataExpediente(dia(2027, 1, 3, 14));
		comHora.setTipoExpediente(TipoExpediente.NORMAL);
		expedientes.insertExpediente(comHora);
		List<Date> dias = fechamentos.diasSemExpediente(2027, 1);
		// The 3rd, saved with a 14:00 time, counts as covered. The 30th and 31st lie beyond the
		// series.
		assertEquals(Arrays.asList(dia(2027, 1, 10), dia(2027, 1, 30), dia(2027, 1, 31)), dias);
		// The type list pairs with the day list by position: the 10th becomes NORMAL, and the 30th
		// and 31st become SEM_EXPEDIENTE. After closing, no January gaps remain and the current
		// month is 2/2027.
		fechamentos.fecharMes(anterior, usuario, BigDecimal.ONE, dias, Arrays.asList(TipoExpediente.NORMAL,
				TipoExpediente.SEM_EXPEDIENTE, TipoExpediente.SEM_EXPEDIENTE), BigDecimal.TEN);
		assertTrue(fechamentos.diasSemExpediente(2027, 1).isEmpty());
		assertEquals("SEM_EXPEDIENTE", expedientes.findTipoExpedienteByData(dia(2027, 1, 31)));
		assertEquals("2/2027", mes(fechamentos.getDataFechamentoAtual()));
		Integer novo = fechamentos.findUltimoFechamento().getIdFechamento();
		assertEquals(novo, fechamentos.consultarPorMesAno(2027, 1).getIdFechamento());
		// Two closings remain: the seeded one and the new one.
		assertEquals(2, fechamentos.findAll().size());

		fechamentos.incluirComentarioNoUltimoFechamento("sem faltas");
		// The comment is stored in the comentariodef column of the latest closing.
		assertEquals("sem faltas", sql("select comentariodef from fechamento_unidade_militar_local where id_fechamento = ?", novo));
	}

	/** Closes 2/2030: two CEAFAs with a product and an item each, a finalized and an open commitment. */
	private static Object[] fechado() throws Exception {
		// ids ends up as [ceafa 0, ceafa 1, item product 0, item product 1].
		TestSupport.limpar();
		Integer usuario = (Integer) sql("insert into usuario (login) values ('fecha') returning id_usuario");
		Integer anterior = (Integer) sql("insert into fechamento_unidade_militar_local (data_inclusao, mes_fechamento,"
				+ " ano_fechamento) values ('2020-01-01', 1, 2030) returning id_fechamento");
		Object[] ids = new Object[4];
		for (int i = 0; i < 2; i++) {
			ids[i] = sql("insert into ceafa (descricao) values ('C') returning id_ceafa");
			Object produto = sql("insert into insumo_local (tipo_insumo, descricao, id_ceafa) values ('PRODUTO', 'P', ?)"
					+ " returning id", ids[i]);
			ids[2 + i] = sql("insert into item_produto (item_produto, id_produto) values ('I', ?) returning id_item_produto", produto);
			String emp = i == 0 ? "FIN" : "ABE";
			// On pass 0, commitment FIN gets status 1; on pass 1, ABE gets status 0. Both belong
			// to closing month 2/2030.
			sql("insert into empenho (numero_empenho, status, mes_fechamento, ano_fechamento, version) values (?,?,2,2030,0)", emp, 1 - i);
			// Each product gets a FIN line with balance 5 and a line of 3 on that pass's
			// commitment. For product 0 that second line is FIN again, so four empenho_produto
			// rows exist in all.
			sql("insert into empenho_produto (numero_empenho, id_produto, qtde_saldo) values ('FIN', ?, 5), (?, ?, 3)",
					produto, emp, produto);
		}
		// Passes null for both day lists, with 1/2030 as the previous closing.
		fechamentos.fecharMes(anterior, usuario, BigDecimal.ONE, null, null, BigDecimal.ONE);
		return ids;
	}

	@Test
	public void linhasDoFechamento() throws Exception {
		Object[] ids = fechado();
		Integer id = fechamentos.findUltimoFechamento().getIdFechamento();
		// One closing line per item product.
		assertEquals(2, itens.findByFechamento(id).size());
		// The arguments are month 2, year 2030 and CEAFA 1. Only the line of item product ids[3]
		// belongs to that CEAFA.
		List<ItemFechamento> porCeafa = itens.findByCeafa(2, 2030, (Integer) ids[1]);
		assertEquals(1, porCeafa.size());
		assertEquals(sql("select id_item_fechamento from item_fechamento where id_item_produto = ?", ids[3]),
				porCeafa.get(0).getIdItemFechamento());
		assertEquals(2, ceafas.findByFechamento(id).size());
		// The four empenho_produto rows are each copied into the closing.
		assertEquals(4, empenhos.findByFechamento(id).size());
		// Product 1 has both a FIN and an ABE line, but only the FIN one is expected.
		List<EmpenhoProdutoFechamento> finalizados = empenhos.findByProdutoCeafa((Integer) ids[1], 2, 2030);
		assertEquals(1, finalizados.size());
		assertEquals("FIN", finalizados.get(0).getEmpenho().getNumeroEmpenho());
	}

	@Test
	public void anularUltimoFechamento() throws Exception {
		fechado();
		DataFechamentoAtual marco = fechamentos.getDataFechamentoAtual();
		assertEquals("3/2030", mes(marco));
		String ent = "nota_fiscal, data_inclusao, mes_fechamento, ano_fechamento";
		// This February entry has a line and must survive the undo.
		mov("entrada", ent, true, "FEV", "2030-02-10", 2, 2030);
		Object e = mov("entrada", ent, false, "MAR", "2030-03-10", 3, 2030);
		Object ie = linha("entrada", e, 1, 1);
		Object ee = mov("estorno_entrada", "id_entrada, data_inclusao", false, e, "2030-03-11");
		sql("insert into item_estorno_entrada (id_estorno_entrada, id_item_entrada) values (?, ?)", ee, ie);
		Object s = mov("saida", "origem, data_inclusao, mes_fechamento, ano_fechamento", true, 1, "2030-03-10", 3, 2030);
		mov("estorno_saida", "id_saida, data_inclusao, version", true, s, "2030-03-11", 0);
		sql("insert into nota_credito (numero_nota, mes_fechamento, ano_fechamento) values ('NC', 3, 2030)");
		// EST points to MAR through numero_empenho_estornado.
		sql("insert into empenho (numero_empenho, status, mes_fechamento, ano_fechamento, version, numero_empenho_estornado)"
				+ " values ('MAR', 1, 3, 2030, 0, null), ('EST', 1, 3, 2030, 0, 'MAR')");
		sql("insert into empenho_produto (numero_empenho, qtde_saldo) values ('MAR', 1), ('EST', 1)");

		assertEquals(11, fechamentos.movimentacoesMesCorrente(marco).size());
		fechamentos.anularUltimoFechamento(marco);
		assertEquals("2/2030", mes(fechamentos.getDataFechamentoAtual()));
		// Expected counts after the undo: the February entry remains, the March movements and
		// nota_credito are gone, FIN and ABE stay with their 4 product lines, the closing-line
		// tables are empty, and only the seeded 1/2030 closing is left.
		assertEquals("1,0,0,0,2,4,0,0,0,0,1", contagens("entrada", "estorno_entrada", "saida", "estorno_saida", "empenho",
				"empenho_produto", "nota_credito", "item_fechamento", "ceafa_fechamento", "empenho_produto_fechamento",
				"fechamento_unidade_militar_local"));
	}
}
