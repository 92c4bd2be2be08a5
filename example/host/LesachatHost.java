/*
 * Starts the mod inside the game classes so that callers can drive it. The constructor works in a
 * fixed order: it scans the mod's package, hooks static handlers onto the right bus, constructs
 * the @Mod class, posts the registry, payload and key-mapping events on the mod bus, then collects
 * JEI info pages. openWorld must come next, because tick, the input methods and renderFrame use
 * the server, player and client fields it fills. The input methods turn keys, text, mouse moves,
 * clicks and wheel steps into screen calls, key-mapping state or game-bus events. All of them
 * share the last mouse position kept in mouseX and mouseY.
 */
package host;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.stream.Stream;

import com.dornelix.lesachat.Lesachat;
import com.dornelix.lesachat.QuestManager;
import com.mojang.blaze3d.platform.InputConstants;

import mezz.jei.api.IModPlugin;
import mezz.jei.api.JeiPlugin;
import mezz.jei.api.ingredients.IIngredientType;
import mezz.jei.api.registration.IRecipeRegistration;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.MultiPlayerGameMode;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.CreativeModeTab;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.event.IModBusEvent;
import net.neoforged.fml.loading.FMLPaths;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.event.ComputeFovModifierEvent;
import net.neoforged.neoforge.client.event.InputEvent;
import net.neoforged.neoforge.client.event.RegisterKeyMappingsEvent;
import net.neoforged.neoforge.client.event.RenderGuiEvent;
import net.neoforged.neoforge.client.event.ScreenEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;
import net.neoforged.neoforge.registries.RegisterEvent;

/**
 * The host's part, as NeoForge and the game do it for the mod on a single-player client: it scans
 * the mod's package, registers its subscribers on the game or mod bus, constructs the mod, posts the
 * mod-bus events, calls the JEI plugin, then opens a world with one player. Its input methods stand
 * for the keyboard and mouse.
 */
public class LesachatHost {
    public static final String MOD_PACKAGE = "com.dornelix.lesachat";

    /**
     * Bus for mod-lifecycle events. The IModBusEvent marker type limits it to events carrying that
     * marker, and listen routes exactly those events here.
     */
    public final IEventBus modBus = BusBuilder.builder().markerType(IModBusEvent.class).build();
    public final Minecraft mc = new Minecraft();
    /**
     * Filled from the JEI plugin's addIngredientInfo calls, one entry per call, in call order.
     */
    public final List<JeiInfo> jeiInfo = new ArrayList<>();
    /**
     * server and player stay null until openWorld runs, so tick and the in-game branch of scroll
     * need a world opened first.
     */
    public MinecraftServer server;
    public ServerPlayer player;
    /**
     * Last position given to moveMouse, starting at 0, 0; click, scroll and renderFrame pass it on
     * to the screen.
     */
    private double mouseX, mouseY;

    /** An info page that the JEI plugin added to some ingredients. */
    public record JeiInfo(List<?> ingredients, List<Component> lines) {}

    public LesachatHost(Path gameDir) throws Exception {
        // Game-directory paths such as the config folder are fixed before any mod code runs, so
        // the mod resolves its files under gameDir.
        FMLPaths.loadAbsolutePaths(gameDir);
        // Each host gets a new game bus, so listeners added by an earlier host in the same JVM
        // stay on the old bus and no longer fire.
        NeoForge.EVENT_BUS = BusBuilder.builder().build();

        List<Class<?>> classes = scan(MOD_PACKAGE);
        // The first scanned class carrying @Mod is taken as the mod. If there is none, orElseThrow
        // stops start-up with NoSuchElementException.
        Class<?> modClass = classes.stream().filter(c -> c.isAnnotationPresent(Mod.class)).findFirst().orElseThrow();
        String modId = modClass.getAnnotation(Mod.class).value();
        for (Class<?> c : classes) {
            EventBusSubscriber subscriber = c.getAnnotation(EventBusSubscriber.class);
            // Only subscribers declared for this mod id and listing the client side are hooked up;
            // a subscriber for another mod or for the dedicated server alone is skipped.
            if (subscriber != null && subscriber.modid().equals(modId) && List.of(subscriber.value()).contains(Dist.CLIENT)) subscribe(c);
        }

        // Subscribers are already attached at this point, so their mod-bus handlers see the events
        // posted below, as do listeners the constructor registers. The mod class needs a public
        // constructor that takes the mod bus.
        modClass.getConstructor(IEventBus.class).newInstance(modBus);
        // One RegisterEvent per registry, posted in the listed order: blocks, items, entity types,
        // then creative tabs.
        for (Registry<?> registry : List.of(BuiltInRegistries.BLOCK, BuiltInRegistries.ITEM, BuiltInRegistries.ENTITY_TYPE, BuiltInRegistries.CREATIVE_MODE_TAB)) {
            modBus.post(new RegisterEvent(registry));
        }
        modBus.post(new RegisterPayloadHandlersEvent());
        // Key mappings go into mc.options, which main later lists.
        modBus.post(new RegisterKeyMappingsEvent(mc.options));

        // Only addIngredientInfo is implemented. Each call records the ingredients and a fixed
        // list of the lines as one JeiInfo.
        IRecipeRegistration registration = new IRecipeRegistration() {
            @Override
            public <T> void addIngredientInfo(List<T> ingredients, IIngredientType<T> type, Component... lines) { jeiInfo.add(new JeiInfo(ingredients, List.of(lines))); }
        };
        for (Class<?> c : classes) {
            // Each @JeiPlugin class is built through its public no-argument constructor, and
            // registerRecipes is the only method called on it.
            if (c.isAnnotationPresent(JeiPlugin.class)) ((IModPlugin) c.getConstructor().newInstance()).registerRecipes(registration);
        }
    }

    /** Every class under the package, in name order, loaded without being initialised. */
    private static List<Class<?>> scan(String packageName) throws Exception {
        List<Class<?>> classes = new ArrayList<>();
        ClassLoader loader = LesachatHost.class.getClassLoader();
        // getResources can return several roots for one package name. Each root is walked in turn,
        // so classes are ordered by root first and by name second.
        for (URL url : Collections.list(loader.getResources(packageName.replace('.', '/')))) {
            Path root = Path.of(url.toURI());
            try (Stream<Path> files = Files.walk(root)) {
                for (Path file : files.filter(f -> f.toString().endsWith(".class")).sorted().toList()) {
                    // Example: under the root, sub/Foo.class becomes sub.Foo.class, and cutting
                    // the six characters of .class leaves sub.Foo, which is loaded as MOD_PACKAGE
                    // + .sub.Foo. Nested classes such as Foo$Bar are picked up the same way.
                    String relative = root.relativize(file).toString().replace(File.separatorChar, '.');
                    classes.add(Class.forName(packageName + "." + relative.substring(0, relative.length() - 6), false, loader));
                }
            }
        }
        return classes;
    }

    /** Each static @SubscribeEvent method goes on the mod bus for a mod-bus event, else on the game bus. */
    private void subscribe(Class<?> c) {
        for (Method method : c.getMethods()) {
            SubscribeEvent annotation = method.getAnnotation(SubscribeEvent.class);
            // Instance methods are skipped because listen invokes with a null receiver. The type
            // of the first parameter chooses the event class.
            if (annotation != null && Modifier.isStatic(method.getModifiers())) listen(annotation, method.getParameterTypes()[0].asSubclass(Event.class), method);
        }
    }

    private <T extends Event> void listen(SubscribeEvent annotation, Class<T> type, Method method) {
        // Event types marked IModBusEvent go to the mod bus and every other event type goes to the
        // game bus, so one subscriber class may mix both kinds.
        IEventBus bus = IModBusEvent.class.isAssignableFrom(type) ? modBus : NeoForge.EVENT_BUS;
        // Priority, and whether cancelled events are still delivered, are both taken from the
        // annotation.
        bus.addListener(annotation.priority(), annotation.receiveCanceled(), type, event -> {
            try {
                method.invoke(null, event);
            } catch (InvocationTargetException e) {
                // A RuntimeException thrown by the handler is rethrown unchanged, so callers see
                // the handler's own exception type; any other cause is wrapped.
                throw e.getCause() instanceof RuntimeException r ? r : new IllegalStateException(e.getCause());
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        });
    }

    /** Starts a server on the world folder and logs a player in there; the client joins with that player. */
    public ServerPlayer openWorld(Path worldDir, String name, double x, double z) {
        // The server comes first because login, the client level and the player all take it or its
        // overworld.
        server = new MinecraftServer(worldDir);
        // Spawn height is fixed at 64; only x and z come from the caller.
        player = login(name, x, 64, z);
        mc.player = player;
        mc.level = new ClientLevel(server.overworld());
        mc.gameMode = new MultiPlayerGameMode();
        // With no screen open, pressKey and scroll treat input as in-game.
        mc.setScreen(null);
        return player;
    }

    /**
     * 0.5, 0.5 is the centre of the block at 0, 0.
     */
    public ServerPlayer openWorld(Path worldDir) { return openWorld(worldDir, "Dev", 0.5, 0.5); }

    public ServerPlayer login(String name, double x, double y, double z) {
        ServerPlayer newPlayer = new ServerPlayer(server, server.overworld(), name);
        // The position is set before placeNewPlayer, so anything that reacts to the login sees the
        // given x, y, z rather than the origin.
        newPlayer.setPos(x, y, z);
        server.placeNewPlayer(newPlayer);
        return newPlayer;
    }

    /** One server tick, then one client tick. */
    public void tick() {
        // Client tick listeners run after the server tick, within the same call.
        server.tickServer();
        NeoForge.EVENT_BUS.post(new ClientTickEvent.Post());
    }

    public void pressKey(int key) {
        // The raw key set is updated before any handler runs, so code that polls it during this
        // press sees the key as down.
        InputConstants.PRESSED_KEYS.add(key);
        InputConstants.Key pressed = InputConstants.Type.KEYSYM.getOrCreate(key);
        if (mc.screen == null) {
            // With no screen, the key mapping bound to this key is marked as held and gets one
            // click, which a tick handler can consume.
            KeyMapping.set(pressed, true);
            KeyMapping.click(pressed);
        } else if (!mc.screen.keyPressed(key, 0, 0)) {
            // Reached only when the open screen's keyPressed returned false, so listeners get just
            // the keys the screen ignored.
            NeoForge.EVENT_BUS.post(new ScreenEvent.KeyPressed.Post(mc.screen, key, 0));
        }
    }

    public void releaseKey(int key) {
        // A release is not passed to an open screen; it only clears the held state.
        InputConstants.PRESSED_KEYS.remove(key);
        KeyMapping.set(InputConstants.Type.KEYSYM.getOrCreate(key), false);
    }

    public void type(String text) {
        // Needs an open screen. Each character is delivered on its own, with no modifiers.
        for (char c : text.toCharArray()) mc.screen.charTyped(c, 0);
    }

    public void moveMouse(double x, double y) {
        mouseX = x;
        mouseY = y;
        if (mc.screen != null) mc.screen.mouseMoved(x, y);
    }

    /** A mouse button pressed over the open screen; true when a listener cancelled it. */
    public boolean click(int button) {
        // Needs an open screen. A cancelled Pre event keeps the click from reaching the screen.
        if (NeoForge.EVENT_BUS.post(new ScreenEvent.MouseButtonPressed.Pre(mc.screen, button)).isCanceled()) return true;
        mc.screen.mouseClicked(mouseX, mouseY, button);
        return false;
    }

    /** The mouse wheel: over a screen, or in game where it moves the hotbar unless a listener cancels it. */
    public void scroll(double delta) {
        if (mc.screen != null) {
            if (!mc.screen.mouseScrolled(mouseX, mouseY, 0, delta)) NeoForge.EVENT_BUS.post(new ScreenEvent.MouseScrolled.Post(mc.screen, delta));
        } else if (!NeoForge.EVENT_BUS.post(new InputEvent.MouseScrollingEvent(delta)).isCanceled()) {
            // Only the sign of delta counts, and the slot wraps within 0 to 8. From slot 0, a
            // delta of 1 gives floorMod(-1, 9) = 8; from slot 8, a delta of -2.5 gives floorMod(9,
            // 9) = 0.
            player.getInventory().selected = Math.floorMod(player.getInventory().selected - (int) Math.signum(delta), 9);
        }
    }

    /** A right click in game with the item held in that hand, posted for that player's side as the game does. */
    public void useItem(Player user, InteractionHand hand) { NeoForge.EVENT_BUS.post(new PlayerInteractEvent.RightClickItem(user, hand)); }

    /**
     * Returns the modifier the event holds after every listener has run; base is the value the
     * event is built with.
     */
    public float fovModifier(float base) { return NeoForge.EVENT_BUS.post(new ComputeFovModifierEvent(base)).getNewFovModifier(); }

    /** One frame: the open screen, then the HUD overlay; returns what was drawn. */
    public GuiGraphics renderFrame() {
        GuiGraphics graphics = new GuiGraphics();
        // The stored mouse position is cut to whole pixels, and the partial tick is 0.
        if (mc.screen != null) mc.screen.render(graphics, (int) mouseX, (int) mouseY, 0);
        // The HUD event is posted even while a screen is open, after the screen has drawn into the
        // same GuiGraphics.
        NeoForge.EVENT_BUS.post(new RenderGuiEvent.Post(graphics));
        return graphics;
    }

    public static void main(String[] args) throws Exception {
        // Uses a run folder under the working directory as the game directory, with the world at
        // run/saves/world.
        Path run = Path.of("run");
        LesachatHost host = new LesachatHost(run);
        host.openWorld(run.resolve("saves/world"));
        // What follows prints what start-up registered: payload ids in each direction, top-level
        // command names, key mappings with translated names, the example creative tab, quests and
        // JEI info pages.
        System.out.println("Payloads to the server: " + PayloadRegistrar.TO_SERVER.keySet());
        System.out.println("Payloads to the client: " + PayloadRegistrar.TO_CLIENT.keySet());
        // Each child of the command root is a top-level command; its literal gets a leading slash.
        System.out.println("Commands: " + host.server.getCommands().getDispatcher().getRoot().stream().map(c -> "/" + c.getLiteral()).toList());
        for (KeyMapping key : host.mc.options.keyMappings) {
            System.out.println("Key: " + Component.translatable(key.getName()).getString() + " (" + key.getKey() + ", " + Component.translatable(key.getCategory()).getString() + ")");
        }
        CreativeModeTab tab = Lesachat.EXAMPLE_TAB.get();
        System.out.println("Creative tab: " + BuiltInRegistries.CREATIVE_MODE_TAB.getKey(tab) + " \"" + tab.getDisplayName().getString() + "\"");
        System.out.println("Quests (" + FMLPaths.CONFIGDIR.get().resolve("lesachat/quests.json") + "):");
        QuestManager.getQuests().forEach(q -> System.out.println("  " + q.id + ": " + q.title + " [" + q.type + " " + q.goal + " " + q.target + "] -> " + q.rewardName));
        for (JeiInfo info : host.jeiInfo) {
            System.out.println("JEI info on " + info.ingredients() + ":");
            info.lines().forEach(line -> System.out.println("  " + line.getString()));
        }
        // Writes the world so that a later run on the same folder starts from this state.
        host.server.saveEverything();
    }
}
