/*
 * Integration tests for local products, their item products and stock lots, product groups and
 * inputs (insumos). The database is cleared once per class, and a 'gestor' user is added for
 * lotesDeEstoque to log in as. Tests then share that data, so each one uses its own descriptions,
 * and em narrows a finder's result to the rows the test made while keeping their order. produto
 * and item save through the managers, while grupo and lote insert rows directly.
 */
package cylaza.model.manager;

import static org.junit.Assert.*;

import java.math.BigDecimal;
import java.sql.Date;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import javax.naming.InitialContext;

import org.junit.BeforeClass;
import org.junit.Test;

import cylaza.exceptions.DuplicatedKeyException;
import cylaza.exceptions.EntidadeEmUsoException;
import cylaza.model.bean.CeafaBean;
import cylaza.model.bean.EmbalagemBean;
import cylaza.model.bean.InsumoLocal;
import cylaza.model.bean.ItemEstoque;
import cylaza.model.bean.ItemEstoqueBean;
import cylaza.model.bean.insumo.ItemProduto;
import cylaza.model.bean.insumo.ItemProdutoBean;
import cylaza.model.bean.insumo.PreparacaoLocal;
import cylaza.model.bean.insumo.ProdutoLocal;
import cylaza.model.bean.insumo.ProdutoLocalBean;
import cylaza_base.model.bean.GrupoProduto;
import cylaza_base.model.bean.GrupoProdutoBean;

public class ProdutosTest {

	/**
	 * Looked up once and shared by all tests.
	 */
	static ProdutoManagerLocal produtos;
	static ItemProdutoManager itens;
	static ItemEstoqueManager estoque;

	@BeforeClass
	public static void setUp() throws Exception {
		produtos = TestSupport.lookup("ProdutoManagerLocalBean/local");
		itens = TestSupport.lookup("ItemProdutoManagerBean/local");
		estoque = TestSupport.lookup("ItemEstoqueManagerBean/local");
		// Cleared only here, so rows from earlier tests stay visible to later ones.
		TestSupport.limpar();
		TestSupport.sql("insert into usuario (login) values ('gestor')");
	}

	/**
	 * siafi and the parent may be null. Returns the new group's key.
	 */
	static Integer grupo(String descricao, String siafi, Integer pai) throws Exception {
		return (Integer) TestSupport.sql("insert into grupo_produto (descricao, siafi, id_grupo_pai)"
				+ " values (?, ?, ?) returning id_grupo_produto", descricao, siafi, pai);
	}

	/**
	 * Group and CEAFA are set as beans holding only their key.
	 */
	static ProdutoLocalBean produto(String descricao, Integer grupo, Integer ceafa) {
		ProdutoLocalBean p = (ProdutoLocalBean) produtos.createProduto();
		p.setDescricao(descricao);
		if (grupo != null) {
			GrupoProdutoBean g = new GrupoProdutoBean();
			g.setIdGrupoProduto(grupo);
			p.setGrupoProduto(g);
		}
		if (ceafa != null) {
			CeafaBean c = new CeafaBean();
			c.setIdCeafa(ceafa);
			p.setCeafa(c);
		}
		produtos.saveOrUpdate(p);
		return p;
	}

	/**
	 * The average price of 3.50 is what lotesDeEstoque later expects as a lot's current value.
	 */
	static ItemProdutoBean item(String nome, String codigo, ProdutoLocal p, int embalagem) {
		ItemProdutoBean i = (ItemProdutoBean) itens.createItemProduto();
		i.setItemProduto(nome);
		i.setCodigoBarras(codigo);
		i.setProduto(p);
		EmbalagemBean e = new EmbalagemBean();
		e.setIdEmbalagem(embalagem);
		i.setEmbalagem(e);
		i.setPrecoMedio(new BigDecimal("3.50"));
		itens.saveOrUpdate(i);
		return i;
	}

	/**
	 * Inserts the lot directly, without going through the stock manager.
	 */
	static void lote(ItemProduto i, String qtde, String validade) throws Exception {
		TestSupport.sql("insert into item_estoque (id_item_produto, qtde_estoque, data_validade)"
				+ " values (?, ?, ?)", i.getIdItemProduto(), new BigDecimal(qtde), Date.valueOf(validade));
	}

	static List<Object> ids(Object... beans) {
		return ids(Arrays.asList(beans));
	}

	/**
	 * Numbers are kept as they are. Other beans map to their key by type, with InsumoLocal checked
	 * before ItemProduto. Anything else must be a GrupoProduto.
	 */
	static List<Object> ids(List<?> beans) {
		List<Object> ids = new ArrayList<Object>();
		for (Object b : beans)
			ids.add(b instanceof Number ? b : b instanceof InsumoLocal ? (Object) ((InsumoLocal) b).getId()
					: b instanceof ItemProduto ? ((ItemProduto) b).getIdItemProduto()
					: b instanceof ItemEstoque ? ((ItemEstoque) b).getIdItemEstoque()
					: ((GrupoProduto) b).getIdGrupoProduto());
		return ids;
	}

	/** ids of the given beans (or ids), in the order they come in result. */
	static List<Object> em(List<?> result, Object... beans) {
		List<Object> wanted = ids(beans);
		List<Object> got = ids(result);
		got.retainAll(wanted);
		return got;
	}

	@Test
	public void salvaEBuscaProdutoComColecoes() throws Exception {
		ProdutoLocalBean p = produto("Salva", null, null);
		assertNotNull(p.getId());
		TestSupport.sql("insert into produto_nutriente (produto) values (?), (?)", p.getId(), p.getId());
		lote(item("Salva 1kg", "SAL1", p, 1), "2", "2030-01-01");
		p.setDescricao("Salva Nova");
		produtos.saveOrUpdate(p);
		// findById and findProduto should both return the new description and collections that can
		// be read after the call.
		for (ProdutoLocal l : Arrays.asList(produtos.findById(p.getId()), produtos.findProduto(p.getId()))) {
			assertEquals("Salva Nova", ((ProdutoLocalBean) l).getDescricao());
			assertEquals(2, l.getProdutoNutrientes().size());
			assertEquals(1, l.getItemProdutos().get(0).getItemEstoques().size());
		}
		// Product keys are Long. An unknown key gives null.
		assertNull(produtos.findById(-1L));
	}

	@Test
	public void nutrientesDoProduto() throws Exception {
		ProdutoLocalBean p = produto("Nutri", null, null);
		TestSupport.sql("insert into produto_nutriente (produto) values (?), (?)", p.getId(), p.getId());
		ProdutoNutrienteManagerLocal nutrientes = TestSupport.lookup("ProdutoNutrienteManagerLocalBean/local");
		assertEquals(2, nutrientes.findByProduto(p.getId()).size());
	}

	@Test
	public void findAllOrdenaPelaColacaoDoLocal() throws Exception {
		ProdutoLocalBean b = produto("Banco", null, null), a = produto("Água", null, null);
		// Expects "Água" before "Banco". Plain byte order would put "Á" after "B".
		assertEquals(ids(a, b), em(produtos.findAll(true), a, b));
	}

	@Test
	public void buscasDeProdutos() throws Exception {
		Integer g1 = grupo("Busca G1", null, null), g2 = grupo("Busca G2", null, null);
		ProdutoLocalBean arroz = produto("Arroz busca", g1, null), farinha = produto("farinha busca", g2, null),
				outro = produto("Outro busca", g1, null);
		// The pattern is in capitals, yet it matches "Arroz busca".
		assertEquals(ids(arroz), ids(produtos.findProdutos(null, "ARROZ%", null)));
		assertEquals(ids(farinha), ids(produtos.findProdutos(farinha.getId(), null, null)));
		assertEquals(ids(arroz, outro), ids(produtos.findProdutos(null, null, g1)));
		// "farinha" also contains "ar", but only arroz is expected from ProdutoFilter("ar").
		assertEquals(ids(arroz), ids(produtos.findProdutos(new ProdutoFilter("ar"))));
		assertEquals(3, produtos.findProdutosPorGrupos(new HashSet<Integer>(Arrays.asList(g1, g2))).size());
		assertEquals(ids(farinha), ids(produtos.findProdutosPorGrupo(g2)));
		// "ROZ BU" matches the inside of "Arroz busca" without regard to case.
		assertEquals(ids(arroz), ids(produtos.findProdutos("ROZ BU")));
		// collections are readable after the finders return
		assertTrue(produtos.findProdutos("ROZ BU").get(0).getItemProdutos().isEmpty());
	}

	@Test
	public void produtosComCeafa() throws Exception {
		Integer c1 = (Integer) TestSupport.sql("insert into ceafa (descricao) values ('B ceafa') returning id_ceafa"),
				c2 = (Integer) TestSupport.sql("insert into ceafa (descricao) values ('A ceafa') returning id_ceafa");
		ProdutoLocalBean z = produto("Z ceafa", null, c2), y = produto("Y ceafa", null, c1),
				x = produto("X ceafa", null, c2), sem = produto("Sem ceafa", null, null);
		// Expects x and z (CEAFA "A ceafa") before y ("B ceafa"). The product without a CEAFA is
		// left out.
		assertEquals(ids(x, z, y), em(produtos.consultarProdutosCeafa(), x, y, z, sem));
	}

	@Test
	public void salvaBuscaEExcluiItemProduto() throws Exception {
		ProdutoLocalBean p = produto("Item salva", null, null);
		ItemProdutoBean i = item("Item salva 5kg", "ISV5", p, 1);
		assertNotNull(i.getIdItemProduto());
		i.setItemProduto("Item salva 10kg");
		itens.saveOrUpdate(i);
		lote(i, "1", "2030-01-01");
		ItemProdutoBean lido = (ItemProdutoBean) itens.findById(i.getIdItemProduto());
		assertEquals("Item salva 10kg", lido.getItemProduto());
		assertEquals(1, lido.getItemEstoques().size());
		ItemProduto outro = item("Item exclui", "IEX", p, 1);
		itens.delete(outro);
		assertNull(itens.findById(outro.getIdItemProduto()));
	}

	@Test
	public void codigoDeBarrasDuplicado() throws Exception {
		ProdutoLocalBean p = produto("Duplo", null, null);
		item("Duplo 1", "DUP", p, 1);
		try {
			item("Duplo 2", "DUP", p, 1);
			fail();
		} catch (DuplicatedKeyException e) {
			// The duplicate barcode is refused, and the first item is left untouched.
			assertTrue(itens.findByName("Duplo 2").isEmpty());
			assertEquals("Duplo 1", ((ItemProdutoBean) itens.findByBarCode("DUP")).getItemProduto());
		}
	}

	@Test
	public void excluirItemComLotes() throws Exception {
		ItemProdutoBean i = item("Em uso", "EMUSO", produto("Em uso", null, null), 1);
		lote(i, "1", "2030-01-01");
		try {
			itens.delete(i);
			fail();
		} catch (EntidadeEmUsoException e) {
			// An item that has a lot is refused for deletion and stays stored.
			assertNotNull(itens.findById(i.getIdItemProduto()));
		}
	}

	@Test
	public void buscasDeItensProduto() throws Exception {
		// Groups are created in the order b, c, a, so their keys do not follow their names.
		Integer gb = grupo("ord b", null, null), gc = grupo("ord c", null, null), ga = grupo("ord a", null, null);
		ProdutoLocalBean pa = produto("ord a", gc, null), pb = produto("ord b", ga, null), pc = produto("ord c", gb, null);
		int emb = (Integer) TestSupport.sql("insert into embalagem (embalagem, fator_multiplicativo, id_unidade_medida)"
				+ " values ('Saco ord', 5, 1) returning id_embalagem");
		ItemProdutoBean d = item("ord d", "ORD-D", pb, 1), c = item("ord c", "ORD-C", pa, 1),
				b = item("ord b", "ORD-B", pc, emb), a = item("ord \u00c1gata", "ORD-A", pc, 1);
		Object[] todos = { a, b, c, d };
		// "ord Ágata" is expected first, sorted with the a's.
		assertEquals(ids(a, b, c, d), em(itens.findAll(), todos));
		// Surrounding spaces and case are ignored.
		assertEquals(ids(b), ids(itens.findByName("  ORD B ")));
		assertEquals(ids(a, b, c, d), ids(itens.findAll("ord", null, null, null, 0)));
		// The product key is passed as a string, and pc owns items a and b.
		assertEquals(ids(a, b), ids(itens.findAll(null, "" + pc.getId(), null, null, 0)));
		// A part of the barcode is enough to match.
		assertEquals(ids(c), ids(itens.findAll(null, null, "D-C", null, 0)));
		assertEquals(ids(c), ids(itens.findAll(null, null, null, "" + gc, 0)));
		// Code 1 follows item name. Code 2 expects c, d, b, which matches their products "ord a",
		// "ord b" and "ord c". Code 3 expects d, b, c, which matches their groups "ord a", "ord b"
		// and "ord c".
		assertEquals(ids(b, c, d), em(itens.findAll("ord", null, null, null, 1), b, c, d));
		assertEquals(ids(c, d, b), em(itens.findAll("ord", null, null, null, 2), b, c, d));
		assertEquals(ids(d, b, c), em(itens.findAll("ord", null, null, null, 3), b, c, d));
		// The barcode is matched after trimming.
		assertEquals(c.getIdItemProduto(), itens.findByBarCode(" ORD-C ").getIdItemProduto());
		assertNull(itens.findByBarCode("NENHUM"));
		assertEquals(ids(d), ids(itens.consultarPorGrupo(ga)));
		// A null group returns all items.
		assertEquals(4, em(itens.consultarPorGrupo(null), todos).size());
		assertEquals(ids(b), ids(itens.consultarPorEmbalagem(emb)));
		// a's product pc also owns b, while c is the only item of pa. So the given items are left
		// out and b is expected.
		assertEquals(ids(b), ids(itens.findItensProdutosIrmaos(Arrays.<ItemProduto>asList(a, c))));
	}

	@Test
	public void gruposPaisPossiveis() throws Exception {
		GrupoProdutoLocalManager grupos = TestSupport.lookup("GrupoProdutoLocalManagerBean/local");
		GrupoProdutoBean raiz = new GrupoProdutoBean(), filho = new GrupoProdutoBean(), folha = new GrupoProdutoBean(),
				siafi = new GrupoProdutoBean(), livre = new GrupoProdutoBean();
		raiz.setIdGrupoProduto(grupo("pai raiz", null, null));
		filho.setIdGrupoProduto(grupo("pai filho", null, raiz.getIdGrupoProduto()));
		folha.setIdGrupoProduto(grupo("pai folha", null, filho.getIdGrupoProduto()));
		siafi.setIdGrupoProduto(grupo("pai siafi", "339030", null));
		livre.setIdGrupoProduto(grupo("pai livre", null, null));
		ProdutoLocalBean p = produto("pai produto", folha.getIdGrupoProduto(), null);
		Object[] todos = { raiz, filho, folha, siafi, livre };
		// For a new group, folha, the group that holds a product, is expected to be left out.
		assertEquals(ids(filho, livre, raiz, siafi), em(grupos.getPossibleFathers(new GrupoProdutoBean()), todos));
		// raiz cannot take itself or its descendants filho and folha as a parent.
		assertEquals(ids(livre, siafi), em(grupos.getPossibleFathers(raiz), todos));
		// For the product, only folha and livre are expected. raiz and filho have subgroups, and
		// siafi carries a code.
		assertEquals(ids(folha, livre), em(grupos.getPossibleFathers(p), todos));
	}

	@Test
	public void insumosProdutosEPreparacoes() throws Exception {
		InsumoManagerLocal insumos = TestSupport.lookup("InsumoManagerLocalBean/local");
		ProdutoLocalBean p = produto("Feij\u00e3o insumo", null, null);
		TestSupport.sql("insert into produto_nutriente (produto) values (?)", p.getId());
		ItemProdutoBean i = item("Feij\u00e3o insumo 1kg", "INS1", p, 1);
		lote(i, "4", "2030-01-01");
		// Preparations are inserted directly with type PREPARACAO. Their keys are Long.
		Long prep = (Long) TestSupport.sql("insert into insumo_local (tipo_insumo, descricao, id_item_produto)"
				+ " values ('PREPARACAO', '\u00c9clair insumo', ?) returning id", i.getIdItemProduto());
		List<InsumoLocal> todos = insumos.findAll();
		// "Éclair" is expected before "Feijão".
		assertEquals(Arrays.asList(prep, p.getId()), em(todos, prep, p));
		for (InsumoLocal l : todos) {
			if (l.getId().equals(prep))
				assertEquals(1, ((PreparacaoLocal) l).getItemProduto().getItemEstoques().size());
			if (l.getId().equals(p.getId())) {
				assertEquals(1, ((ProdutoLocal) l).getProdutoNutrientes().size());
				assertEquals(1, ((ProdutoLocal) l).getItemProdutos().get(0).getItemEstoques().size());
			}
		}
	}

	/**
	 * Builds a lot without saving it.
	 */
	static ItemEstoque novoLote(ItemProduto i, String qtde, String validade) {
		ItemEstoqueBean e = (ItemEstoqueBean) estoque.createItemEstoque();
		e.setItemProduto(i);
		e.setQtdeEstoque(new BigDecimal(qtde));
		e.setDataValidade(Date.valueOf(validade));
		return e;
	}

	@Test
	public void lotesDeEstoque() throws Exception {
		Integer ceafa = (Integer) TestSupport.sql("insert into ceafa (descricao) values ('Lote') returning id_ceafa");
		ProdutoLocalBean p = produto("Lote", null, ceafa);
		ItemProdutoBean i = item("Lote 1kg", "LOTE1", p, 1), j = item("Lote 2kg", "LOTE2", p, 1);
		// Beans looked up through this login context act as gestor. The context is closed in the
		// finally block even if a save fails.
		InitialContext login = TestSupport.login("gestor", "segredo");
		Integer tarde, cedo, vazio, meio;
		try {
			ItemEstoqueManager m = (ItemEstoqueManager) login.lookup("ItemEstoqueManagerBean/local");
			tarde = m.saveItemEstoque(novoLote(i, "5", "2031-06-01"));
			cedo = m.saveItemEstoque(novoLote(i, "3", "2030-01-01"));
			vazio = m.saveItemEstoque(novoLote(i, "0", "2029-01-01"));
			meio = m.saveItemEstoque(novoLote(j, "2", "2031-01-01"));
		} finally {
			login.close();
		}
		ItemEstoque lido = estoque.findById(tarde);
		// The saving user and the item's average price of 3.50 are recorded on the lot.
		assertEquals("gestor", lido.getUsuario().getLogin());
		assertEquals(0, new BigDecimal("3.50").compareTo(lido.getValorAtual()));
		// The zero-quantity lot is expected to be left out, and the rest ordered by expiry date:
		// 2030 before 2031.
		assertEquals(Arrays.asList(cedo, tarde), ids(estoque.findByIdItemProduto(i.getIdItemProduto())));
		// Spans both items of the product by expiry date, again without the zero-quantity lot.
		assertEquals(Arrays.asList(cedo, meio, tarde), ids(estoque.findByProduto(p)));
		// The CEAFA lookup includes the zero-quantity lot as well.
		assertEquals(new HashSet<Object>(Arrays.asList(tarde, cedo, vazio, meio)),
				new HashSet<Object>(ids(estoque.findByProdutoCeafa(ceafa))));
		assertEquals(4, em(estoque.findAll(), tarde, cedo, vazio, meio).size());
	}
}
