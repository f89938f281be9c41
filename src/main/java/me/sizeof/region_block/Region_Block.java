/*
 * Lets a WorldGuard region owner keep a per-region list of blocked player names and stops those
 * players from entering the region. The /rb command finds which regions contain the sender,
 * requires exactly one, checks that the sender owns it, and then edits the shared in-memory
 * objectList. The onRegionEnter listener reads the same list to cancel entry. The list is read
 * from the plugin config under "regions" in onEnable and written back in onDisable. The settings
 * and lang helpers supply numbers and message text, and onEnable runs their setup before any
 * command or event can read them.
 */
package me.sizeof.region_block;

import com.sk89q.worldedit.bukkit.BukkitAdapter;
import com.sk89q.worldguard.WorldGuard;
import com.sk89q.worldguard.protection.ApplicableRegionSet;
import com.sk89q.worldguard.protection.managers.RegionManager;
import com.sk89q.worldguard.protection.regions.ProtectedRegion;
import com.sk89q.worldguard.protection.regions.RegionContainer;
import com.sk89q.worldguard.protection.regions.RegionQuery;

import java.util.ArrayList;
import java.util.List;

import me.sizeof.region_block.config.settings;
import me.sizeof.region_block.lang.lang;

import net.raidstone.wgevents.events.RegionEnteredEvent;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public class Region_Block extends JavaPlugin implements Listener{

    /**
     * Sends a fixed banner to the player. Only the bare /rb with no arguments uses it.
     */
    void infoMessage(Player player){
        player.sendMessage(ChatColor.GOLD + "-----Region Block-----");
        player.sendMessage(" ");
        player.sendMessage(ChatColor.GOLD + "Author: regionkeeper#0000");
        player.sendMessage(ChatColor.GOLD + "Version: 1.1");
        player.sendMessage(ChatColor.GOLD + "/rb help");
        player.sendMessage(" ");
        player.sendMessage(ChatColor.GOLD + "----------------------");
    }
    /**
     * Prints the same banner to the server console and is called first in onEnable.
     */
    void infoPlugin(){
        System.out.println("-----Region Block-----");
        System.out.println(" ");
        System.out.println("Author: regionkeeper#0000");
        System.out.println("Version: 1.1");
        System.out.println(" ");
        System.out.println("---------------------");
    }

    /**
     * Help lines come from lang keys help-1 to help-4, which onEnable fills with defaults when the
     * file lacks them.
     */
    void helpMessages(Player player){
        player.sendMessage(ChatColor.GOLD + "-----Region Block-----");
        player.sendMessage(" ");
        player.sendMessage(ChatColor.GOLD + lang.get().getString("help-1"));
        player.sendMessage(ChatColor.GOLD + lang.get().getString("help-2"));
        player.sendMessage(ChatColor.GOLD + lang.get().getString("help-3"));
        player.sendMessage(ChatColor.GOLD + lang.get().getString("help-4"));
        player.sendMessage(" ");
        player.sendMessage(ChatColor.GOLD + "---------------------");

    }
    /**
     * Collects the id of every region the query finds at the player's current location.
     * Overlapping regions each add an id, so the list can hold several entries, and it is empty
     * outside any region.
     */
    List<String> getPlayerRegion(Player player, RegionQuery query){
        List<String> ids = new ArrayList<String>();
            Location playerLocation = player.getLocation();
            ApplicableRegionSet regions = query.getApplicableRegions(BukkitAdapter.adapt(playerLocation));
                for (ProtectedRegion region : regions) {
                    ids.add(region.getId());
                }
       
        return(ids);
        }

    /**
     * Returns true only when exactly one region id is present; callers then read index 0 safely.
     * No regions sends error-2 and two or more sends error-3, so standing where a parent and child
     * region overlap blocks every command that needs a region.
     */
    boolean checkAmmount(List<String> regions, Player player){
        if(regions.size() == 0){
            player.sendMessage(ChatColor.RED + lang.get().getString("error-2"));
            return false;
        }
        else if(regions.size() > 1){
                player.sendMessage(ChatColor.RED + lang.get().getString("error-3"));
                return false;
        }
        else if(regions.size() == 1){
            return true;
        }
        // Reached only if the size matched none of the checks above, which a list size cannot do.
        return(false);
    }
    /**
     * Writes entry number i as regions.i.name and regions.i.blockplayers, numbering from 0 in list
     * order. For example, the second entry is written as regions.1.name. saveConfig then writes
     * the whole config to disk.
     */
    public void saveRegion(List<Regions> regions){
        FileConfiguration config = getConfig();
        int i = 0;
        for(Regions r : regions){
    
            config.set("regions." + i + ".name", r.name);
            config.set("regions." + i + ".blockplayers", r.block_players);
            i++;
        }
        saveConfig();
    }
    
    /**
     * Rebuilds one Regions object per direct child key of "regions", in key order. It reads the
     * same name and blockplayers fields that saveRegion writes.
     */
    public List<Regions> loadRegion(){
    ConfigurationSection config = getConfig().getConfigurationSection("regions");
    List<Regions> list = new ArrayList<Regions>();
    
    // Without a saved "regions" section the plugin starts with an empty list instead of failing.
    if(config == null) return new ArrayList<Regions>();
    
        if(config != null){
        for(String key : config.getKeys(false)){
            
        ConfigurationSection regionConfig = config.getConfigurationSection(key);
        list.add(new Regions(regionConfig.getString("name"), regionConfig.getStringList("blockplayers")));
        }
        }
     return list;

    }
    
    /**
     * The steps run in order: banner, settings defaults, language defaults, listener registration,
     * then loading the block lists. Until loadRegion runs, objectList is the empty field
     * initializer.
     */
    @Override
    public void onEnable(){
    infoPlugin();
    settings.setup();
    // Max caps how many names one region can list; the block branch treats 0 as no limit. x, y and
    // z are the spot a blocked player is teleported to, in the blocking owner's world.
    settings.get().addDefault("Max", 10);
    settings.get().addDefault("x", 0);
    settings.get().addDefault("y", 0);
    settings.get().addDefault("z", 0);
    // When online is true, /rb block only accepts names of players currently on the server.
    settings.get().addDefault("online", false);
    // copyDefaults makes the save write any missing keys into the file without overwriting values
    // already set.
    settings.get().options().copyDefaults(true);
    settings.save();

    lang.setup();
    lang.get().addDefault("help-1", "/rb block <nickname> - Blocks the player");
    lang.get().addDefault("help-2", "/rb unblock <nickname> - Unblocks player");
    lang.get().addDefault("help-3", "/rb list - Shows all blocked players");
    lang.get().addDefault("help-4", "/rb reload - Reloads the plugin");
    lang.get().addDefault("error-0", "[Region Block] You can't block yourself");
    lang.get().addDefault("error-1", "[Region Block] Player is offline");
    lang.get().addDefault("error-2", "[Region Block] You aren't standing in any region");
    lang.get().addDefault("error-3", "[Region Block] You are standing in more than 1 region");
    lang.get().addDefault("error-4", "[Region Block] This player is already blocked");
    lang.get().addDefault("message-0", "[Region Block] Player has been blocked");
    lang.get().addDefault("error-5", "[Region Block] You have blocked max amount of players");
    lang.get().addDefault("owner-error", "[Region Block] You aren't owner of this region");
    lang.get().addDefault("message-1", "[Region Block] You have been blocked on this region");
    lang.get().addDefault("message-2", "[Region Block] Player has been unblocked");
    lang.get().addDefault("error-6", "[Region Block] There is no such player on the block list");
    lang.get().addDefault("list-message", "[Region Block] Blocked players list:");
    lang.get().addDefault("error-7","[Region Block] You can't enter this region. You are blocked by owner.");
    lang.get().addDefault("error-online","[Region Block] This player is offline.");
    lang.get().options().copyDefaults(true);
    lang.save();


    // Registers this class so onRegionEnter receives RegionEnteredEvent.
    getServer().getPluginManager().registerEvents(this, this);
    objectList = loadRegion();
    }


    /**
     * Writes the in-memory lists to config on shutdown; changes made while running exist only in
     * memory until then.
     */
    @Override
    public void onDisable(){
        saveRegion(objectList);

    }


    /**
     * One region id with the names blocked there. The names are kept exactly as typed in /rb
     * block, not as player UUIDs.
     */
    class Regions{
        String name;
        List<String> block_players = new ArrayList<>();

        public Regions(String name, List<String> block_players) {
            this.name = name;
            this.block_players = block_players;

        }

    }

        /**
         * Shared by onCommand, onRegionEnter, loadRegion and saveRegion. Lookups scan the whole
         * list and compare names.
         */
        List<Regions> objectList = new ArrayList<>();
    /**
     * Always returns true, so Bukkit never prints the command's usage text. A fresh WorldGuard
     * query and the RegionManager for the sender's world are built on each call, before the
     * arguments are looked at.
     */
    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args){
    if(!(sender instanceof Player)){
        sender.sendMessage(ChatColor.RED + "[Region Block] Only players can use /rb");
        return true;
    }
    Player player = (Player)sender;
    RegionContainer container = WorldGuard.getInstance().getPlatform().getRegionContainer();
    RegionQuery query = container.createQuery();
    List<String> playerRegions = new ArrayList<String>();
    List<String> block_playerRegions = new ArrayList<String>();

    com.sk89q.worldedit.world.World world = BukkitAdapter.adapt(player.getWorld());
    RegionManager manager = container.get(world);
    org.bukkit.World playerWorld = player.getWorld();


    // Argument counts are handled separately: none shows info, one selects help, list or reload,
    // and two selects block or unblock with a target name. Other counts do nothing.
    if(command.getName().equalsIgnoreCase("rb")){
    if(args.length == 0) {
        infoMessage(player);
        
    }
    if(args.length == 1){
        if(args[0].equalsIgnoreCase("help")){
            helpMessages(player);  

        }
        else if(args[0].equalsIgnoreCase("block")){
            helpMessages(player);

        }
        else if(args[0].equalsIgnoreCase("unblock")){
            helpMessages(player);

        }
        else if(args[0].equalsIgnoreCase("list")){
            // Lists names for the single region the sender stands in, matching the region id with
            // a case-sensitive comparison. No ownership check is made, so anyone inside the region
            // can see its list.
            playerRegions = getPlayerRegion(player,query);
            if(checkAmmount(playerRegions,player)){
                player.sendMessage(ChatColor.GRAY + lang.get().getString("list-message"));
                for(int i = 0; i < objectList.size(); i++){
                    if(objectList.get(i).name.equals(playerRegions.get(0))){
                    for(int a = 0; a < objectList.get(i).block_players.size(); a++){
                        player.sendMessage(ChatColor.GRAY + objectList.get(i).block_players.get(a));
                    }
                    }
                }
            }
        }
        else if(args[0].equalsIgnoreCase("reload")){
            // Only ops or holders of rb.reload or rb.admin reload; others get no message. Only the
            // lang and settings files are reread; objectList is not reloaded from config.
            if(!player.isOp() && !player.hasPermission("rb.reload") && !player.hasPermission("rb.admin")){}
            else {
            System.out.println("[Region Block] Reloading...");   
            lang.reload();    
            settings.reload();
            System.out.println("[Region Block] Reload done");                       

        }
    }

    }
    if(args.length == 2){
        if(args[0].equalsIgnoreCase("block")){
            // Blocking yourself is refused, with names compared ignoring case.
            if(args[1].equalsIgnoreCase(player.getName())){ 
                player.sendMessage(ChatColor.RED + lang.get().getString("error-0"));
            } 
            else if(!args[1].equalsIgnoreCase(player.getName())){ 
                // Max is read on each call, so a reload takes effect without a restart.
                int max = settings.get().getInt("Max");
                Player blockPlayer = Bukkit.getPlayerExact(args[1]);
                playerRegions = getPlayerRegion(player,query);

                // With "online" enabled only players currently on the server can be blocked
                if((settings.get().getBoolean("online") && blockPlayer != null) || (!settings.get().getBoolean("online"))){

                // After exactly one region is confirmed, its id is resolved through the world's
                // RegionManager to check ownership.
                if(checkAmmount(playerRegions,player)){
                    ProtectedRegion player_currentRegion = manager.getRegion(playerRegions.get(0));
                    if(player_currentRegion.getOwners().contains(player.getUniqueId())){
                        boolean objectExist = false;
                        for(int i = 0; i < objectList.size(); i++){
                            // Region ids match ignoring case here, while list, unblock and the
                            // listener compare exactly.
                            if(objectList.get(i).name.equalsIgnoreCase(playerRegions.get(0))){
                                objectExist = true;
                                // With Max 10 and 10 names already listed, error-5 is sent. With
                                // Max 0 the limit never applies. The duplicate test is
                                // case-sensitive, so "Steve" and "steve" can both be added.
                                if(max == 0 || max > objectList.get(i).block_players.size()){
                                    if(objectList.get(i).block_players.contains(args[1])) player.sendMessage(ChatColor.RED + lang.get().getString("error-4"));
                                    else if(!objectList.get(i).block_players.contains(args[1])){
                                        objectList.get(i).block_players.add(args[1]);
                                        player.sendMessage(ChatColor.GRAY + lang.get().getString("message-0"));
                                        
                                    }       
                                } else if(max <= objectList.get(i).block_players.size()){
                                    objectExist = true;
                                    player.sendMessage(ChatColor.RED + lang.get().getString("error-5"));
                                }
                            }
                
                        }
                        // No entry exists for this region yet, so one is created holding only this
                        // name. The "temp" name is replaced on the next line.
                        if(!objectExist){        
                        Regions tmp = new Regions("temp", new ArrayList<String>());
                        tmp.name = playerRegions.get(0);
                        tmp.block_players.add(args[1]);    
                        objectList.add(tmp);
                        player.sendMessage(ChatColor.GRAY + lang.get().getString("message-0"));
                        
                        }

                        // Runs whether or not a name was just added, so an already listed target
                        // standing inside is also moved. Ops and holders of rb.enter or rb.admin
                        // are left alone. Others inside the region are teleported to the
                        // configured x/y/z.
                        if(blockPlayer != null){
                        if((blockPlayer.isOp()) || (blockPlayer.hasPermission("rb.enter")) || (blockPlayer.hasPermission("rb.admin"))){}
                        else {
                        block_playerRegions = getPlayerRegion(blockPlayer,query);
                            if(block_playerRegions.contains(playerRegions.get(0))){
                            Location tp = new Location(playerWorld, settings.get().getInt("x"),settings.get().getInt("y"),settings.get().getInt("z"));
                            blockPlayer.teleport(tp);
                            blockPlayer.sendMessage(ChatColor.GRAY + lang.get().getString("message-1"));  
                            }
                        } 
                        } 
                             
                    }
                    else if(!player_currentRegion.getOwners().contains(player.getUniqueId())){
                        player.sendMessage(ChatColor.RED + lang.get().getString("owner-error"));
                    }
                    }
              } else {
                player.sendMessage(ChatColor.RED + lang.get().getString("error-online"));
              }
    
            }
            if(playerRegions != null) playerRegions.clear();
            if(block_playerRegions != null) block_playerRegions.clear(); 
        } 
        else if(args[0].equalsIgnoreCase("unblock")){
            playerRegions = getPlayerRegion(player,query);
            if(checkAmmount(playerRegions,player)){
                
                ProtectedRegion player_currentRegion = manager.getRegion(playerRegions.get(0));
                if(!player_currentRegion.getOwners().contains(player.getUniqueId())){
                    player.sendMessage(ChatColor.RED + lang.get().getString("owner-error"));
                }
                else if((player_currentRegion.getOwners().contains(player.getUniqueId())) ){
                        boolean existObject = false;
                        for(int i = 0; i < objectList.size(); i++){
                            if(objectList.get(i).name.equals(playerRegions.get(0))){
                                
                                existObject = true;
                                if(objectList.get(i).block_players.contains(args[1])){
                                    objectList.get(i).block_players.remove(args[1]);
                                    player.sendMessage(ChatColor.GRAY + lang.get().getString("message-2"));

                                } else player.sendMessage(ChatColor.RED + lang.get().getString("error-6"));
                               
                            }
                        }
                        if(!existObject)player.sendMessage(ChatColor.RED + lang.get().getString("error-6"));
                    }
    
                }
                if(playerRegions != null) playerRegions.clear();
                if(block_playerRegions != null) block_playerRegions.clear(); 
    
            }


        }
    }


    return true;
    }

    /**
     * Cancels entry when the player's current name is on the entered region's list, compared
     * case-sensitively. A name typed in other case at /rb block therefore never matches. Ops and
     * rb.enter holders always pass, but rb.admin is not checked here, unlike the teleport in the
     * block branch.
     */
    @EventHandler
    public void onRegionEnter(RegionEnteredEvent e){
        String regionEnteredName = e.getRegion().getId();
        if(!e.getPlayer().hasPermission("rb.enter") && !e.getPlayer().isOp()){
            for(int i = 0; i < objectList.size(); i++){
                if(objectList.get(i).name.equals(regionEnteredName)){
                    if(objectList.get(i).block_players.contains(e.getPlayer().getName())){
                        e.getPlayer().sendMessage(ChatColor.RED + lang.get().getString("error-7"));
                        e.setCancelled(true);
                    }
                }
            }
        

        }
        
    }

}
