/*
 * Integration tests for stock entries, issues and their reversals, driven through the managers
 * looked up in fixtures. The database is not cleared. Instead, fixtures builds a run-unique suffix
 * u and puts it in supplier, sector and meal names, invoice numbers and commitment numbers, so
 * text filters match only this run's rows. The entrada and saida helpers save a complete movement
 * with lots and lines. ids, eq and set reduce finder results to key lists by reflection. All dates
 * are in March 2091 through d, and the closing month is set apart from the date.
 */
package cylaza.model.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.math.BigDecimal;
import java.sql.Date;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;

import cylaza.exceptions.ModificacaoConcorrenteException;
import cylaza.model.bean.*;
import cylaza.model.bean.insumo.ItemProdutoBean;
import cylaza_base.util.Periodo;

/** Entries, issues and their reversals; dates in 2091, each test on days of its own. */
public class MovimentacoesTest {

	/**
	 * Shared static state set once by fixtures. The Integer and Long fields hold keys of the rows
	 * it inserts.
	 */
	static EntradaManager entradas;
	static ItemEntradaManager itensEntrada;
	static EstornoEntradaManager estornosEntrada;
	static ItemEstornoEntradaManager itensEstornoEntrada;
	static SaidaManager saidas;
	static ItemSaidaManager itensSaida;
	static EstornoSaidaManager estornosSaida;
	static ItemEstornoSaidaManager itensEstornoSaida;
	static EmpenhoManager empenhos;
	static ItemEstoqueManager estoque;
	static String u;
	static Integer fa, fz, ip1, ip2, s1, s2;
	/**
	 * tipo_refeicao keys come back as Long, unlike the Integer keys above, so the casts in
	 * fixtures follow the column types.
	 */
	static Long t1;
	static final BigDecimal DOIS = new BigDecimal(2);

	@BeforeClass
	public static void fixtures() throws Exception {
		entradas = bean("Entrada");
		itensEntrada = bean("ItemEntrada");
		estornosEntrada = bean("EstornoEntrada");
		itensEstornoEntrada = bean("ItemEstornoEntrada");
		saidas = bean("Saida");
		itensSaida = bean("ItemSaida");
		estornosSaida = bean("EstornoSaida");
		itensEstornoSaida = bean("ItemEstornoSaida");
		empenhos = bean("Empenho");
		estoque = bean("ItemEstoque");
		// nanoTime in base 36 gives a short string of lowercase letters and digits.
		u = Long.toString(System.nanoTime(), 36);
		// The two suppliers' names start with A and Z.
		fa = (Integer) linha("fornecedor", "fornecedor", "A" + u);
		fz = (Integer) linha("fornecedor", "fornecedor", "Z" + u);
		ip1 = (Integer) linha("item_produto", "item_produto", "1");
		ip2 = (Integer) linha("item_produto", "item_produto", "2");
		s1 = (Integer) linha("setor", "setor", "S1" + u);
		s2 = (Integer) linha("setor", "setor", "S2" + u);
		t1 = (Long) linha("tipo_refeicao", "descricao", "T" + u);
		// Inserts three commitments, u-E1, u-E2 and u-X0, each with status 0 and value 100.
		for (String e : new String[] { "-E1", "-E2", "-X0" }) {
			TestSupport.sql("insert into empenho (numero_empenho, status, version, valor_empenho) values (?, 0, 0, 100)", u + e);
		}
	}

	/**
	 * The generic return type is inferred from the assignment, so each field receives its own
	 * manager interface.
	 */
	static <T> T bean(String nome) throws Exception {
		return TestSupport.lookup(nome + "ManagerBean/local");
	}

	static Object linha(String tabela, String coluna, String valor) throws Exception {
		return TestSupport.sql("insert into " + tabela + " (" + coluna + ") values (?) returning id_" + tabela, valor);
	}

	/**
	 * Always March 2091. The closing month passed to the helpers is stored separately and does not
	 * change this date.
	 */
	static Date d(int dia) {
		return Date.valueOf("2091-03-" + dia);
	}

	/**
	 * Calls getId plus the class's simple name without "Bean": ItemEstornoSaidaBean uses
	 * getIdItemEstornoSaida. Each result class must follow that naming.
	 */
	static List<Object> ids(Collection<?> l) throws Exception {
		List<Object> r = new ArrayList<Object>();
		for (Object o : l) {
			r.add(o.getClass().getMethod("getId" + o.getClass().getSimpleName().replace("Bean", "")).invoke(o));
		}
		return r;
	}

	/**
	 * eq checks order. set below ignores both order and duplicates.
	 */
	static void eq(Collection<?> l, Object... expected) throws Exception {
		assertEquals(Arrays.asList(expected), ids(l));
	}

	static void set(Collection<?> l, Object... expected) throws Exception {
		assertEquals(new HashSet<Object>(Arrays.asList(expected)), new HashSet<Object>(ids(l)));
	}

	/** An entrada with a new batch of 10 and a line of 10 x 1 per item product. */
	static EntradaBean entrada(String nota, Empenho empenho, Integer fornecedor, int dia, int mes, String doc,
			Integer... itens) throws Exception {
		EntradaBean en = (EntradaBean) entradas.createEntrada();
		en.setNotaFiscal(u + nota);
		en.setNomeDocumento(doc);
		en.setEmpenho(empenho);
		// A null supplier leaves the entry without one.
		if (fornecedor != null) {
			en.setFornecedor(new FornecedorBean());
			en.getFornecedor().setIdFornecedor(fornecedor);
		}
		en.setDataInclusao(d(dia));
		en.setMesFechamento(mes);
		en.setAnoFechamento(2091);
		en.setItemEntradas(new ArrayList<ItemEntrada>());
		for (Integer ip : itens) {
			// Each item product gets a new, unsaved lot of 10. The first test shows
			// entradas.saveOrUpdate stores these lots along with the lines.
			ItemEstoqueBean lote = (ItemEstoqueBean) estoque.createItemEstoque();
			lote.setItemProduto(new ItemProdutoBean());
			((ItemProdutoBean) lote.getItemProduto()).setIdItemProduto(ip);
			lote.setQtdeEstoque(BigDecimal.TEN);
			ItemEntradaBean linha = (ItemEntradaBean) entradas.createItemEntrada();
			linha.setEntrada(en);
			linha.setItemEstoque(lote);
			linha.setQuantidade(BigDecimal.TEN);
			linha.setValorUnitario(BigDecimal.ONE);
			en.getItemEntradas().add(linha);
		}
		entradas.saveOrUpdate(en);
		return en;
	}

	/** A saida with a line of 2 x 2 from a new batch of 10 of the item product, lowered to 8. */
	static SaidaBean saida(Integer setor, Long refeicao, int origem, int dia, int mes, Integer ip) throws Exception {
		SaidaBean s = (SaidaBean) saidas.createSaida();
		if (setor != null) {
			s.setSetor(new SetorBean());
			s.getSetor().setIdSetor(setor);
		}
		if (refeicao != null) {
			s.setRefeicao(new TipoRefeicaoBean());
			s.getRefeicao().setIdTipoRefeicao(refeicao);
		}
		s.setOrigem(origem);
		s.setDataInclusao(d(dia));
		s.setMesFechamento(mes);
		s.setAnoFechamento(2091);
		// The lot is inserted at 10 by SQL and loaded, then lowered to 8 only in memory.
		// saveOrUpdate receives it in its lot list and is expected to store the 8.
		ItemEstoqueBean lote = (ItemEstoqueBean) estoque.findById((Integer) TestSupport.sql(
				"insert into item_estoque (id_item_produto, qtde_estoque) values (?, 10) returning id_item_estoque", ip));
		lote.setQtdeEstoque(new BigDecimal(8));
		ItemSaidaBean linha = (ItemSaidaBean) itensSaida.createItemSaida();
		linha.setSaida(s);
		linha.setItemEstoque(lote);
		linha.setDataInclusao(d(dia));
		linha.setQuantidade(DOIS);
		linha.setValorUnitario(DOIS);
		// A mutable list holding the single line.
		s.setItemSaidas(new ArrayList<ItemSaida>(Arrays.asList(linha)));
		saidas.saveOrUpdate(s, Arrays.<ItemEstoque>asList(lote));
		return s;
	}

	@Test
	public void entradaSalvaLotesEmpenhoELinhasEDepoisAtualiza() throws Exception {
		Empenho empenho = empenhos.findById(u + "-X0");
		// The new value is set only on the detached commitment. The check below expects saving the
		// entry to write 250 to that commitment's row.
		empenho.setValorEmpenho(new BigDecimal(250));
		EntradaBean en = entrada("-NF0", empenho, null, 13, 5, null, ip1, ip2);
		String linhas = "select count(*) from item_entrada i join item_estoque l using (id_item_estoque)"
				+ " where i.id_entrada = ? and l.qtde_estoque = 10";
		assertEquals(2L, TestSupport.sql(linhas, en.getIdEntrada()));
		assertEquals(0, new BigDecimal(250).compareTo((BigDecimal) TestSupport.sql(
				"select valor_empenho from empenho where numero_empenho = ?", u + "-X0")));

		en.setNotaFiscal(u + "-NF0b");
		en.setEmpenho(empenhos.findById(u + "-X0"));
		((ItemEstoqueBean) en.getItemEntradas().get(0).getItemEstoque()).setQtdeEstoque(new BigDecimal(7));
		entradas.saveOrUpdate(en);
		assertEquals(u + "-NF0b", ((EntradaBean) entradas.findById(en.getIdEntrada())).getNotaFiscal());
		assertEquals(1L, TestSupport.sql(linhas, en.getIdEntrada()));
		assertEquals(2L, TestSupport.sql("select count(*) from item_entrada where id_entrada = ?", en.getIdEntrada()));
	}

	@Test
	public void entradaConsultasELinhas() throws Exception {
		EntradaBean en1 = entrada("-NF1", empenhos.findById(u + "-E2"), fz, 10, 3, null, ip1, ip2);
		EntradaBean en2 = entrada("-NF2", empenhos.findById(u + "-E1"), fa, 12, 4, "DOC" + u, ip2);
		Integer e1 = en1.getIdEntrada(), e2 = en2.getIdEntrada();
		assertEquals(u + "-NF1", ((EntradaBean) entradas.findById(e1)).getNotaFiscal());
		// u is already lowercase, so "-e" against "-E1" and "-E2" expects a case-insensitive
		// prefix match on the commitment.
		String emp = u.toLowerCase() + "-e";
		// The last argument picks the order: 1 expects e1 then e2, while 2 and 3 expect e2 then
		// e1.
		eq(entradas.findAll(null, emp, null, null, null, 1), e1, e2);
		eq(entradas.findAll(null, emp, null, null, null, 2), e2, e1);
		eq(entradas.findAll(null, emp, null, null, null, 3), e2, e1);
		eq(entradas.findAll(u + "-NF1", null, null, null, null, 0), e1);
		eq(entradas.findAll(null, emp, fz, null, null, 4), e1);
		eq(entradas.findAll(null, emp, null, d(12), null, 0), e2);
		eq(entradas.findAll(null, emp, null, null, ip1, 0), e1);
		// Seven-argument overload, with the exact commitment u-E1.
		eq(entradas.findAll(null, u + "-E1", null, null, null, null, 0), e2);
		// Both entries include ip2 and fall between the 10th and 12th. Order code 4 expects e2
		// first.
		eq(entradas.findAll(null, null, null, d(10), d(12), ip2, 4), e2, e1);
		eq(entradas.findAll(null, null, fa, d(11), null, null, 2), e2);
		eq(entradas.findAll(null, null, fz, null, d(11), null, 1), e1);
		eq(entradas.findAll(u + "-NF2", null, null, d(12), 0), e2);
		eq(entradas.findAll(e1, null, null, null, null), e1);
		eq(entradas.findAll(null, new Periodo(d(10), d(12)), u + "-E", null, null), e1, e2);
		eq(entradas.findAll(null, null, null, fa, "DOC" + u), e2);
		eq(entradas.findNotaFiscalFornecedor(u + "-NF1", en1.getFornecedor()), e1);
		// The invoice matches, but en2's supplier does not, so nothing is returned.
		eq(entradas.findNotaFiscalFornecedor(u + "-NF1", en2.getFornecedor()));
		// e1 has closing month 3 and e2 month 4, although both are dated in March.
		List<Object> marco = ids(entradas.findByDataFechamento(2091, 3));
		assertTrue(marco.contains(e1) && !marco.contains(e2));

		set(itensEntrada.findByEntrada(e1), ids(en1.getItemEntradas()).toArray());
		Integer linha = en2.getItemEntradas().get(0).getIdItemEntrada();
		// compareTo ignores scale, unlike equals.
		assertEquals(0, BigDecimal.TEN.compareTo(((ItemEntradaBean) itensEntrada.findById(linha)).getQuantidade()));
	}

	static EstornoEntradaBean estornoEntrada(EntradaBean en, int dia) {
		EstornoEntradaBean es = (EstornoEntradaBean) estornosEntrada.createEstornoEntrada();
		es.setEntrada(en);
		es.setDataInclusao(d(dia));
		ItemEstornoEntradaBean linha = (ItemEstornoEntradaBean) itensEstornoEntrada.createItemEstornoEntrada();
		linha.setEstornoEntrada(es);
		// Reverses 1 unit of the entry's first line.
		linha.setItemEntrada((ItemEntradaBean) en.getItemEntradas().get(0));
		linha.setQuantidade(BigDecimal.ONE);
		linha.setValorUnitario(BigDecimal.ONE);
		es.setItemEstornoEntradas(new ArrayList<ItemEstornoEntrada>(Arrays.asList(linha)));
		estornosEntrada.saveOrUpdate(es);
		return es;
	}

	@Test
	public void estornoDeEntrada() throws Exception {
		EntradaBean en = entrada("-NF3", empenhos.findById(u + "-X0"), null, 14, 6, null, ip1);
		Integer es1 = estornoEntrada(en, 14).getIdEstornoEntrada(), es2 = estornoEntrada(en, 15).getIdEstornoEntrada();
		assertEquals(1, estornosEntrada.findById(es1).getItemEstornoEntradas().size());
		// A null entry id gives null, not an empty collection.
		assertNull(estornosEntrada.findByIdEntrada(null));
		Collection<EstornoEntrada> porEntrada = estornosEntrada.findByIdEntrada(en.getIdEntrada());
		set(porEntrada, es1, es2);
		assertEquals(1, porEntrada.iterator().next().getItemEstornoEntradas().size());
		// The reversals, dated the 14th and 15th, belong to an entry with closing month 6. They
		// are expected under month 6 and not under 7.
		assertTrue(ids(estornosEntrada.findByDataFechamento(2091, 6)).containsAll(Arrays.asList(es1, es2)));
		assertTrue(!ids(estornosEntrada.findByDataFechamento(2091, 7)).contains(es1));
		// The newest reversal comes first.
		eq(estornosEntrada.findAll(u + "-NF3", null, null, null, null), es2, es1);
		// Commitment prefix u-X, this entry, and dates 15 to 16: only es2 qualifies.
		eq(estornosEntrada.findAll(null, u + "-X", en.getIdEntrada(), d(15), d(16)), es2);
		Integer linha = en.getItemEntradas().get(0).getIdItemEntrada();
		assertEquals(2, itensEstornoEntrada.consultarPorItemEntrada(linha).size());
	}

	@Test
	public void saidaSalvaLinhasELotesEConsultas() throws Exception {
		// sa1 has sector s1, origem 1, the 10th and month 3. sa2 has sector s2, meal t1, origem 2,
		// the 12th and month 4.
		SaidaBean sa1 = saida(s1, null, 1, 10, 3, ip1), sa2 = saida(s2, t1, 2, 12, 4, ip2);
		Integer a = sa1.getIdSaida(), b = sa2.getIdSaida();
		assertEquals(1L, TestSupport.sql("select count(*) from item_saida i join item_estoque l using (id_item_estoque)"
				+ " where i.id_saida = ? and l.qtde_estoque = 8", a));
		assertEquals(Integer.valueOf(1), ((SaidaBean) saidas.findById(a)).getOrigem());
		// Results are expected newest first.
		eq(saidas.findAll(d(10), d(12), null, null, null), b, a);
		eq(saidas.findAll(d(10), d(12), s1, null, null), a);
		// Filters on origem 2 together with meal t1.
		eq(saidas.findAll(null, d(12), null, 2, t1), b);
		eq(saidas.findAll(d(10), d(12), null, null, null, ip1), a);
		eq(saidas.findAll(d(10), null, s2, 2, t1, null), b);
		eq(saidas.findAll(null, d(12), s1, null, null, null), a);
		eq(saidas.findAll(d(12), null), b);
		eq(saidas.findAll(d(10), ip1), a);
		eq(saidas.findAll(d(10), d(12), null), b, a);
		eq(saidas.findAll(d(10), d(12), ip2), b);
		Periodo p = new Periodo(d(10), d(12));
		eq(saidas.findAll(s1, p, null), a);
		eq(saidas.findAll(null, p, b), b);
		eq(saidas.findAll(null, p, null), b, a);
		eq(saidas.findAll(t1, null, p, null), b);
		eq(saidas.findAll(null, s1, p, a), a);
		eq(saidas.findAll(null, null, p, null), b, a);
		// Filters on the closing month, not the date.
		List<Object> marco = ids(saidas.findByDataFechamento(2091, 3));
		assertTrue(marco.contains(a) && !marco.contains(b));
	}

	@Test
	public void linhasDeSaida() throws Exception {
		SaidaBean sa3 = saida(s1, null, 1, 15, 8, ip1), sa4 = saida(s2, t1, 1, 16, 8, ip2);
		Integer l3 = sa3.getItemSaidas().get(0).getIdItemSaida(), l4 = sa4.getItemSaidas().get(0).getIdItemSaida();
		Periodo p = new Periodo(d(15), d(16));
		set(itensSaida.findByPeriodo(p), l3, l4);
		set(itensSaida.findByPeriodoSetorRefeicao(p, null, null), l3, l4);
		eq(itensSaida.findByPeriodoSetorRefeicao(p, sa3.getSetor(), null), l3);
		eq(itensSaida.findByPeriodoSetorRefeicao(p, null, sa4.getRefeicao()), l4);
		// No issue has both sector s1 and meal t1, so the two filters combine and the result is
		// empty.
		eq(itensSaida.findByPeriodoSetorRefeicao(p, sa3.getSetor(), sa4.getRefeicao()));
		assertEquals(0, DOIS.compareTo(((ItemSaidaBean) itensSaida.findItemSaidaById(l4)).getQuantidade()));
	}

	static EstornoSaidaBean estornoSaida(SaidaBean saida, int dia) throws Exception {
		EstornoSaidaBean es = (EstornoSaidaBean) estornosSaida.createEstornoSaida();
		es.setSaida(saida);
		es.setDataInclusao(d(dia));
		ItemEstornoSaidaBean linha = (ItemEstornoSaidaBean) itensEstornoSaida.createItemEstornoSaida();
		linha.setEstornoSaida(es);
		linha.setDataInclusao(d(dia));
		linha.setQuantidade(BigDecimal.ONE);
		linha.setValorUnitario(DOIS);
		es.setItemEstornoSaidas(new ArrayList<ItemEstornoSaida>(Arrays.asList(linha)));
		estornosSaida.saveOrUpdate(es);
		return es;
	}

	@Test
	public void estornoDeSaidaEModificacaoConcorrente() throws Exception {
		SaidaBean sa = saida(s1, null, 1, 17, 9, ip1);
		EstornoSaidaBean es1 = estornoSaida(sa, 17), es2 = estornoSaida(sa, 18);
		Integer a = es1.getIdEstornoSaida(), b = es2.getIdEstornoSaida();
		assertEquals(d(17), ((EstornoSaidaBean) estornosSaida.findById(a)).getDataInclusao());
		// A missing id gives null.
		assertNull(estornosSaida.findById(-1));
		assertTrue(ids(estornosSaida.findByDataFechamento(2091, 9)).containsAll(Arrays.asList(a, b)));
		assertTrue(!ids(estornosSaida.findByDataFechamento(2091, 10)).contains(a));
		eq(estornosSaida.findAll(sa.getIdSaida(), null, null, null), b, a);
		eq(estornosSaida.findAll(null, a, null, null), a);
		eq(estornosSaida.findAll(sa.getIdSaida(), null, d(18), d(19)), b);
		// A period of the 17th alone includes that day, and only es1's line is on the 17th.
		eq(itensEstornoSaida.findByPeriodo(new Periodo(d(17), d(17))), es1.getItemEstornoSaidas().get(0).getIdItemEstornoSaida());

		// Two separate loads of the same reversal. Saving the first makes the second stale, so
		// saving it must raise ModificacaoConcorrenteException and leave the 19th in the row.
		EstornoSaidaBean copia1 = (EstornoSaidaBean) estornosSaida.findById(a);
		EstornoSaidaBean copia2 = (EstornoSaidaBean) estornosSaida.findById(a);
		copia1.setDataInclusao(d(19));
		estornosSaida.saveOrUpdate(copia1);
		copia2.setDataInclusao(d(20));
		try {
			estornosSaida.saveOrUpdate(copia2);
			fail("a stale copy was saved");
		} catch (ModificacaoConcorrenteException e) {
			assertEquals(d(19), TestSupport.sql("select data_inclusao from estorno_saida where id_estorno_saida = ?", a));
		}
	}
}
